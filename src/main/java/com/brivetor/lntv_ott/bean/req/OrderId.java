package com.brivetor.lntv_ott.bean.req;

/**
 * Asks for the state of an order.
 */
public class OrderId {
    private String orderId;

    public OrderId(String orderId) {
        this.orderId = orderId;
    }
}
