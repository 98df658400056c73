package com.dr.iptv.msg.req.media;

/**
 * One operation (optType) on a resource of a user's play list.
 */
public class MediaResListOptRequest {

    private String resCode;

    private int mediaType;

    private String optType;

    private String userId;

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
