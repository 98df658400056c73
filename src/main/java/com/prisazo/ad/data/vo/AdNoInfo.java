package com.prisazo.ad.data.vo;

/**
 * Why no ad is shown for a position: a code and a message.
 */
public class AdNoInfo {

    private String adPosType;
    private int code;
    private String msg;

    public void setAdPosType(String adPosType) {
        this.adPosType = adPosType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
