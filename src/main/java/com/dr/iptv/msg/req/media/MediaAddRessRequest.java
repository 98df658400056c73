package com.dr.iptv.msg.req.media;

/**
 * Adds one resource, by its code, to a user's play list.
 */
public class MediaAddRessRequest {

    private String userId;

    private String project;

    private String nodeCode;

    private String code;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
