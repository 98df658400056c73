/*
 * Carries the component code, part type, page number and page size of an element page query; it
 * has setters only.
 */
package com.dr.iptv.msg.req.page;

/**
 * One page of the elements of a page component.
 */
public class ElementRequest {

    private String code;

    private String partType;

    /**
     * cur and pageSize stay 0 unless set.
     */
    private int cur;

    private int pageSize;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
