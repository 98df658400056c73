/*
 * Public-field order holder: product, buyer, callback URL, order type, name, price, real price and
 * order number.
 */
package com.brivetor.lntv_ott.bean;

public class AliTVOrder {
    //商品id
    public String productId ;

    public String buyer ;

    //返回地址
    public String callback_url ;

    public int orderType;

    //商品名称
    public String productName ;

    //支付价格
    public String price ;
    public String realPrice ;

    //系统订单号
    public String orderNo ;


}
