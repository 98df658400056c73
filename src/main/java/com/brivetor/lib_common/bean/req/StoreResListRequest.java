/*
 * Holds a page number, page size, resource type and item for one favourites page query, all set
 * through setters; item has a setter but no getter here.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Asks for one page of the favourites.
 */
public class StoreResListRequest extends BaseRequest {
    /**
     * Stays 0 until setCur is called.
     */
    private int cur;
    private int pageSize;
    private int resType;
    private String item;

    public int getCur() {
        return cur;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getResType() {
        return resType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
