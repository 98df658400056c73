/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business.parameters;

public class CancelMonthlyOrderParams {
    private String buyer;
    private String orderNo;
    private String productId;
    private String productName;
    private String callbackUrl;
    private String originalOrderNo;

    public CancelMonthlyOrderParams setBuyer(String buyer) {
        this.buyer = buyer;
        return this;
    }

    public CancelMonthlyOrderParams setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public CancelMonthlyOrderParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CancelMonthlyOrderParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public CancelMonthlyOrderParams setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public CancelMonthlyOrderParams setOriginalOrderNo(String originalOrderNo) {
        this.originalOrderNo = originalOrderNo;
        return this;
    }
}
