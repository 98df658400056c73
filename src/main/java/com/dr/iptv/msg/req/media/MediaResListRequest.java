/*
 * Carries the project, node, user and media type of a play-list page query, with the page number
 * and size; it has setters only.
 */
package com.dr.iptv.msg.req.media;

/**
 * One page of a play list.
 */
public class MediaResListRequest {

    private String project;

    private String nodeCode;

    private String userId;

    /**
     * mediaType, cur and pageSize each stay 0 unless their setters are called, since int fields
     * default to zero.
     */
    private int mediaType;

    private int cur;

    private int pageSize;

    public void setProject(String project) {
        this.project = project;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
