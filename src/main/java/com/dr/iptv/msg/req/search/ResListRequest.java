/*
 * Carries the project, node, keyword, user and resource type of a search page query, with the page
 * number and size; it has setters only.
 */
package com.dr.iptv.msg.req.search;

/**
 * One page of the resources matching a search keyword (letter).
 */
public class ResListRequest {

    private String project;

    private String nodeCode;

    private String letter;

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

    public void setLetter(String letter) {
        this.letter = letter;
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
