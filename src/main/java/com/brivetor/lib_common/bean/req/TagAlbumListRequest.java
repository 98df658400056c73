/*
 * Holds the tag id, px, page number, page size and resource type for one page of a tag's albums,
 * each with its own setter and getter; unlike the favourites requests it does not extend
 * BaseRequest.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Asks for one page of the albums of a tag.
 */
public class TagAlbumListRequest {
    private String tagId;
    private int px;
    private int cur;
    private int pageSize;
    private int resType;

    public int getCur() {
        return cur;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPx() {
        return px;
    }

    public int getResType() {
        return resType;
    }

    public String getTagId() {
        return tagId;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
