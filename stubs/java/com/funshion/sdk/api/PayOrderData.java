/*
 * Stand-in for the TV maker's pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Init succeeds; every order answers unpaid.
 */
package com.funshion.sdk.api;

public class PayOrderData {
    private final String accountId;
    private final String appOrderCode;
    private final int payPrice;
    private final String goodsId;
    private final String goodsName;
    private final String callbackUrl;
    private final Integer purchaseType;
    private final int count;
    private final String phoneNo;
    private final String desc;

    public PayOrderData(String accountId, String appOrderCode, int payPrice, String goodsId, String goodsName,
                        String callbackUrl, Integer purchaseType, int count, String phoneNo, String desc) {
        this.accountId = accountId;
        this.appOrderCode = appOrderCode;
        this.payPrice = payPrice;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.callbackUrl = callbackUrl;
        this.purchaseType = purchaseType;
        this.count = count;
        this.phoneNo = phoneNo;
        this.desc = desc;
    }
}
