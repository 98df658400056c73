/*
 * Setter-only body like the play history page request, without klokFlag or nodeCode. Fields never
 * set stay 0.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Asks for one page of the favourites.
 */
public class NewStoreResListRequest extends BaseRequest {
    private int cur;
    private int pageSize;
    private int resType;
    private int mediaType;

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
