/*
 * Holds the fields of one add-to-favourites call, filled through setters and read back through
 * getters; sourceType and sourceValue have setters but no getter in this class.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Adds a resource to the favourites; limitNum is the most favourites kept.
 */
public class StoreAddRequest extends BaseRequest {
    private String resCode;
    private int resType;
    private int sourceType;
    private String sourceValue;
    private String item;
    /**
     * Stays 0 unless setLimitNum is called, since Java starts an int field at 0.
     */
    private int limitNum;

    public String getItem() {
        return item;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getResCode() {
        return resCode;
    }

    public int getResType() {
        return resType;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }
}
