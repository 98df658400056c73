/*
 * Carries the project, node, user and resource type of a play-history page query, with the page
 * number and size. Unlike most requests here, every field has both a getter and a setter.
 */
package com.dr.iptv.msg.req.user.play;

/**
 * One page of a user's play history.
 */
public class PlayHisResListRequest {

    private String project;

    private String nodeCode;

    private String userId;

    /**
     * resType, cur and pageSize each stay 0 unless set, since int fields default to zero. A getter
     * then returns 0, not an error.
     */
    private int resType;

    private int cur;

    private int pageSize;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public int getCur() {
        return cur;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
