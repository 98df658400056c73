/*
 * Order holder that mixes public fields, set directly, with private code, streamNo, tag and text
 * fields that have no accessors here.
 */
package com.brivetor.lntv_ott.bean;

public class LenovoOrder {

    /**
     *商品名称
     */
    public String subject;
    /**
     *商品描述
     */
    public String body;
    public String thirdAppId;
    /**
     *总价格
     */
    public String totalFee;
    /**
     *回调地址
     */
    public String notifyUrl;
    /**
     *订单id
     */
    public String tradeNo;
    private int code;
    private String streamNo;
    private String tag;
    private String text;
}
