package com.brivetor.lib_common.bean.req;

/**
 * Synchronizes the state of a pending order.
 */
public class OrderSynRequest {
    public String orderId;
    public String sign;
    public String proVersion;
}
