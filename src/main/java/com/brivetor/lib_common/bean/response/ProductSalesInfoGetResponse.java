package com.brivetor.lib_common.bean.response;

import com.dr.iptv.msg.res.base.Response;

/**
 * The lowest prices of the products on sale.
 */
public class ProductSalesInfoGetResponse extends Response {
    private String lowPrice;
    private float lowSales;

    public String getLowPrice() {
        return lowPrice;
    }

    public float getLowSales() {
        return lowSales;
    }
}
