/*
 * Public-field order holder with sign and validation settings, account, counts, price, pay key,
 * serial number, notice URL and product name; every field except huan is a String.
 */
package com.brivetor.lntv_ott.bean;

public class HuanOrder {
    /**
     *签名方式
     */
    public String   signType;
    public String   validateParam;
    public String   orderType;

    public String   validateType;
    /**
     * 用户帐号
     */
    public String   accountID;
    /**
     * huan defaults to 0 when never assigned, while the String fields default to null.
     */
    public int huan;

    /**
     * 订单商品数
     */
    public String   productCount;
    public String  termUnitParam;
    /**
     * 订单价格
     */
    public String   productPrice;
    /**
     *付费key
     */
    public String   appPayKey;
    /**
     * 订单号
     */
    public String   appSerialNo;
    public String   noticeUrl;
    /**
     * 商品名称
     */
    public String   productName;
}
