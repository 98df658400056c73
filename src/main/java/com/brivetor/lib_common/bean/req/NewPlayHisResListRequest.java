/*
 * Setter-only body: each field is written through its own setter and nothing is read back here.
 * cur and pageSize pick the page; any field never set stays 0, or null for nodeCode.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Asks for one page of the play history.
 */
public class NewPlayHisResListRequest extends BaseRequest {
    private int cur;
    private int pageSize;
    private int resType;
    private int mediaType;
    private int klokFlag;
    private String nodeCode;

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setKlokFlag(int klokFlag) {
        this.klokFlag = klokFlag;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
