/*
 * Stand-in for the TV maker's app pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Orders are never paid: every order answers unpaid.
 */
package com.yunos.tv.apppaysdk.business.bean;

public class BusinessError {
    public final String errorCode;
    public final String errorMsg;

    public BusinessError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
