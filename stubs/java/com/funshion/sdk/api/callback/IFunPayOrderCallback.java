/*
 * Stand-in for the TV maker's pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Init succeeds; every order answers unpaid.
 */
package com.funshion.sdk.api.callback;

public interface IFunPayOrderCallback {
    void onPayOrderSuccess(String orderNo);

    void onPayOrderFailed(int errorCode, String message);

    void onPayOrderCancel(int errorCode);
}
