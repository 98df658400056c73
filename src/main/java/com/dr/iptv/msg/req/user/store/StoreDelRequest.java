/*
 * Carries the project, user, resource type, range and codes of a collection delete. Every field
 * has a setter, and all but range also have a getter.
 */
package com.dr.iptv.msg.req.user.store;

/**
 * Removes resources from a user's collection: the given codes, or all of them by range.
 */
public class StoreDelRequest {

    private String project;

    private String userId;

    private int resType;

    /**
     * Stays 0 unless setRange is called.
     */
    private int range;

    private String[] codes;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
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

    public void setRange(int range) {
        this.range = range;
    }

    public String[] getCodes() {
        return codes;
    }

    /**
     * Keeps the caller's array itself, not a copy, so editing that array after this call changes
     * the request.
     */
    public void setCodes(String[] codes) {
        this.codes = codes;
    }
}
