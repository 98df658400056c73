/*
 * Public-field order holder; commodityCount is a boxed Integer that may be null, and every other
 * field is a String.
 */
package com.brivetor.lntv_ott.bean;

public class FunshionOrder {
   //应用自定义订单号
    public String appOrderCode ;
    public String serverId ;
    public String serverName ;
    //商品ID
    public String commodityId ;
    //商品名称
    public String commodityName ;
    //商品个数
    public Integer commodityCount ;
    //金额
    public String payMoney ;
    public String orderType ;
}
