/*
 * Setter-only body: setRange chooses between the codes given and all history, and setResType sets
 * the resource type alongside.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Deletes play history.
 */
public class HistoryPlayDelRequest extends BaseRequest {
    private int resType;
    /**
     * 0: the codes given, 1: all
     */
    private int range;
    private String[] codes;

    public void setCodes(String[] codes) {
        this.codes = codes;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
