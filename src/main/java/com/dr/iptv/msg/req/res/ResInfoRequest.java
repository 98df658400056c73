/*
 * Carries the project, node, resource code, album code, user and resource type of a details query;
 * it has setters only and no logic.
 */
package com.dr.iptv.msg.req.res;

/**
 * Asks for one resource's details.
 */
public class ResInfoRequest {

    private String project;

    private String nodeCode;

    private String resCode;

    private String albumCode;

    private String userId;

    /**
     * Stays 0 unless setResType is called, since int fields default to zero.
     */
    private int resType;

    public void setProject(String project) {
        this.project = project;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setAlbumCode(String albumCode) {
        this.albumCode = albumCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
