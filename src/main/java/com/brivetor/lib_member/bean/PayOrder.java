/*
 * Plain holder for an order, with all fields public and optional. A channel fills in or reads only
 * the fields it uses, and every other field keeps Java's default of null.
 */
package com.brivetor.lib_member.bean;

/**
 * An order handed to a third party pay channel; each channel reads its own fields.
 */
public class PayOrder {
    public String name;
    public Integer quantity;
    /**
     * in cents
     */
    public String price;
    /**
     * in cents
     */
    public String amount;
    public String payAmount;
    public String notifyUrl;
    public CustomData customData;
    public String appId;
    public String appCode;
    public String cpId;
    public String cpOrderId;
    public String cpPrivateInfo;
    public String custOrderId;
    public String tradeId;
    public String goodsId;
    public String goodsName;
    public String productName;
    public String productSubname;
    public String productType;
    public String orderDesc;
    public String imgUrl;
    public String count;
    public String specialType;
    public String spec;
    public String channel;
    public String useKonkaUserSys;
    public String sign;

    /**
     * Nests the order id, so it is reached as customData.orderId rather than as a top-level field.
     */
    public static class CustomData {
        public String orderId;
    }
}
