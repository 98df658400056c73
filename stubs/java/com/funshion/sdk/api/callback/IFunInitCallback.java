/*
 * Stand-in for the TV maker's pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Init succeeds; every order answers unpaid.
 */
package com.funshion.sdk.api.callback;

public interface IFunInitCallback {
    void onInitSuccess(String content);

    void onInitFailed(int errorCode, String message);
}
