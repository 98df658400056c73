/*
 * Order response whose JSON keys are fixed by @SerializedName: append attributes, charging
 * duration and name, cash amount, result code, product name, order id, text, stream number, tag,
 * token and partner id. It has no logic beyond getters and setters.
 */
package com.brivetor.lntv_ott.bean;

import com.google.gson.annotations.SerializedName;

public class DaMaiOrder {


    @SerializedName("appendAttr")
    private String appendAttr;
    @SerializedName("chargingDuration")
    private int chargingDuration;
    @SerializedName("cashAmt")
    private String cashAmt;
    @SerializedName("chargingName")
    private String chargingName;
    @SerializedName("code")
    private Integer code;


    @SerializedName("productName")
    private String productName;
    @SerializedName("drOrderId")
    private String drOrderId;
    @SerializedName("text")
    private String text;

    @SerializedName("streamNo")
    private String streamNo;
    @SerializedName("tag")
    private Object tag;

    @SerializedName("token")
    private String token;

    @SerializedName("partnerId")
    private String partnerId;

    public String getAppendAttr() {
        return appendAttr;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public int getChargingDuration() {
        return chargingDuration;
    }

    public String getChargingName() {
        return chargingName;
    }

    /**
     * Returns null when no code was set; unboxing that result into an int throws
     * NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public String getDrOrderId() {
        return drOrderId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public Object getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getToken() {
        return token;
    }

    public void setAppendAttr(String appendAttr) {
        this.appendAttr = appendAttr;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public void setChargingDuration(int chargingDuration) {
        this.chargingDuration = chargingDuration;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDrOrderId(String drOrderId) {
        this.drOrderId = drOrderId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
