/*
 * Carries the node, resource type, user and resource code of a play-address query; it has setters
 * only.
 */
package com.dr.iptv.msg.req.play;

/**
 * Asks for the play addresses of a resource.
 */
public class PlayResRequest {

    private String nodeCode;

    /**
     * Stays 0 unless setResType is called, since int fields default to zero.
     */
    private int resType;

    private String userId;

    private String resCode;

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }
}
