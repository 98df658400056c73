/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business.bean;

public enum OrderPayStatus {
    PAID("PAID"), NOT_PAID("NOT_PAID");

    public final String orderStatus;

    OrderPayStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
