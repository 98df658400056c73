package com.brivetor.lib_common.bean.req;

/**
 * Asks for the state of a BesTV order.
 */
public class BesTVCheckOrderRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
