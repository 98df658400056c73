/*
 * Carries a tag id, the music types to include, and the page number and size of a tag page query;
 * it has setters only.
 */
package com.dr.iptv.msg.req.tag;

/**
 * One page of a tag's resources.
 */
public class TagResListRequest {

    private String tagId;

    private String[] musicType;

    private int cur;

    private int pageSize;

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show in this
     * request.
     */
    public void setMusicType(String[] musicType) {
        this.musicType = musicType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
