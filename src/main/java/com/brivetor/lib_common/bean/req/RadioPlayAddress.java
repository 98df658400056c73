package com.brivetor.lib_common.bean.req;

/**
 * Asks for the play address of a radio resource.
 */
public class RadioPlayAddress {
    private String resCode;
    private int resType;
    private int px;

    public void setPx(int px) {
        this.px = px;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
