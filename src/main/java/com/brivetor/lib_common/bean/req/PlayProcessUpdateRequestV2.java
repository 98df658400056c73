/*
 * Private fields are written through setters, and nothing is read back here. Ints never set stay
 * 0.
 */
package com.brivetor.lib_common.bean.req;

/**
 * Updates the play position of a play log.
 */
public class PlayProcessUpdateRequestV2 extends BaseRequest {
    private String playhisId;
    private String playlogId;
    private int playTime;
    private int allTime;
    private int useTime;
    private String source;
    /**
     * sourceValue and sourceType are public with no setters, so callers assign them directly.
     */
    public String sourceValue;
    public int sourceType;

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPlayhisId(String playhisId) {
        this.playhisId = playhisId;
    }

    public void setPlaylogId(String playlogId) {
        this.playlogId = playlogId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }
}
