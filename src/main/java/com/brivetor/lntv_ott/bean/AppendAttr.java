/*
 * Holds two values that Gson maps from the keys out_trade_no and callback, behind plain getters
 * and setters.
 */
package com.brivetor.lntv_ott.bean;

import com.google.gson.annotations.SerializedName;

public class AppendAttr {

    @SerializedName("out_trade_no")
    private String outTradeNo;
    @SerializedName("callback")
    private String callback;

    public String getCallback() {
        return callback;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
