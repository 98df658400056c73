package com.dr.iptv.msg.req.media;

/**
 * Adds one resource to a play list.
 */
public class MediaAddResRequest {

    private String userId;

    private String resCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
}
