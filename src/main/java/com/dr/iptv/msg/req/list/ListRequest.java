/*
 * Carries the project, node, menu code and user of a menu page query, with the page number and
 * size; it has setters only.
 */
package com.dr.iptv.msg.req.list;

/**
 * One page of a menu's resources.
 */
public class ListRequest {

    private String project;

    private String nodeCode;

    private String code;

    private String userId;

    /**
     * cur and pageSize both stay 0 unless their setters are called, since int fields default to
     * zero.
     */
    private int cur;

    private int pageSize;

    public void setProject(String project) {
        this.project = project;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
