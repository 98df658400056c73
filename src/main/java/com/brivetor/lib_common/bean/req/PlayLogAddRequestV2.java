/*
 * Mixes two styles: the first eight fields are private and written only through their setters. The
 * remaining fields are public with no accessors. Ints never set stay 0 and strings stay null.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Adds a play log when a resource starts to play.
 */
public class PlayLogAddRequestV2 extends BaseRequest {
    private String resCode;
    private int resType;
    private String entryId;
    private String nodeCode;
    private String item;
    private int allTime;
    private int stopTime;
    private String source;
    /**
     * sourceValue, sourceType, area, province and proVersion have no setters, so callers assign
     * them directly.
     */
    public String sourceValue;
    public int sourceType;
    public String area;
    public String province;
    public String proVersion;

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }
}
