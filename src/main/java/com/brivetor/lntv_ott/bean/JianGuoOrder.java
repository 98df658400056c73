/*
 * Holds a payment order result: a code, text, integer price, order id, pay string, return code and
 * message, two pay URLs, stream number and untyped tag. Several accessors use camelCase names over
 * snake_case fields, so the getter names differ from the field names a mapper would see.
 */
package com.brivetor.lntv_ott.bean;

public class JianGuoOrder {

    private int code;

    private String text;

    private int price;
    /**
     * Gson maps by field name, so these keys are dr_order, pay_str, return_code and return_msg,
     * not the camelCase forms used by the accessors.
     */
    private String dr_order;
    private String pay_str;
    private Object tag;
    private String return_code;
    private String return_msg;
    private String aliPayUrl;
    /**
     * The field is spelled wxPayUr, and its accessors keep that spelling, so any mapped key uses
     * it as well.
     */
    private String wxPayUr;
    private String streamNo;

    public String getAliPayUrl() {
        return aliPayUrl;
    }

    public int getCode() {
        return code;
    }

    public String getDrOrder() {
        return dr_order;
    }

    public String getPayStr() {
        return pay_str;
    }

    public int getPrice() {
        return price;
    }

    public String getReturnCode() {
        return return_code;
    }

    public String getReturnMsg() {
        return return_msg;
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

    public String getWxPayUr() {
        return wxPayUr;
    }

    public void setAliPayUrl(String aliPayUrl) {
        this.aliPayUrl = aliPayUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDrOrder(String dr_order) {
        this.dr_order = dr_order;
    }

    public void setPayStr(String pay_str) {
        this.pay_str = pay_str;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReturnCode(String return_code) {
        this.return_code = return_code;
    }

    public void setReturnMsg(String return_msg) {
        this.return_msg = return_msg;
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

    public void setWxPayUr(String wxPayUr) {
        this.wxPayUr = wxPayUr;
    }
}
