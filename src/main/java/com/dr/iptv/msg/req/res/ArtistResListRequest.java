/*
 * Carries the project, node, artist, user and resource type of an artist's resource page query,
 * with the page number and size; it has setters only.
 */
package com.dr.iptv.msg.req.res;

/**
 * One page of an artist's resources.
 */
public class ArtistResListRequest {

    private String project;

    private String nodeCode;

    private String artistCode;

    private String userId;

    /**
     * resType, cur and pageSize each stay 0 unless their setters are called, since int fields
     * default to zero.
     */
    private int resType;

    private int cur;

    private int pageSize;

    public void setProject(String project) {
        this.project = project;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setArtistCode(String artistCode) {
        this.artistCode = artistCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
