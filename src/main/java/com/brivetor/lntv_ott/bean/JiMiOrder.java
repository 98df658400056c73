/*
 * Holds an order with its renewal flag, order id, result code, data string, integer price, stream
 * number, untyped tag, text and message. Every field has a plain getter and setter, and no logic
 * ties the fields together.
 */
package com.brivetor.lntv_ott.bean;

public class JiMiOrder {
    /**
     * continueType is a String, so compare it to these constants with equals; a value that matches
     * neither constant is stored as given.
     */
    public static final String  CONTINUETYPE_CONTINUE="1";//是续订
    public static final String  CONTINUETYPE_OTHER="0";//不是续订


    private String continueType;
    private String drOrderId;
    /**
     * code and price are primitive ints, so each reads 0 when never set or absent from mapped
     * data.
     */
    private int code;
    private String data;
    private int price;

    private String streamNo;
    /**
     * Typed Object; callers must check the runtime type before casting.
     */
    private Object tag;
    private String text;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getContinueType() {
        return continueType;
    }

    public String getData() {
        return data;
    }

    public String getDrOrderId() {
        return drOrderId;
    }

    public String getMsg() {
        return msg;
    }

    public int getPrice() {
        return price;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setContinueType(String continueType) {
        this.continueType = continueType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDrOrderId(String drOrderId) {
        this.drOrderId = drOrderId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPrice(int price) {
        this.price = price;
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
}
