/*
 * Stand-in for the TV maker's pay SDK (a billing service that this machine can't have): just the
 * members the app calls. Init succeeds; every order answers unpaid.
 */
package com.funshion.sdk.api;

import android.content.Context;

import com.funshion.sdk.api.callback.IFunInitCallback;
import com.funshion.sdk.api.callback.IFunPayOrderCallback;

public class FunSdkHelper {

    private static FunSdkHelper instance;

    public static synchronized FunSdkHelper getInstance() {
        if (instance == null) {
            instance = new FunSdkHelper();
        }
        return instance;
    }

    public void testDebug(boolean debug) {
    }

    public void funInit(Context context, IFunInitCallback callback) {
        callback.onInitSuccess("");
    }

    public void funPayOrder(PayOrderData order, IFunPayOrderCallback callback) {
        callback.onPayOrderFailed(-1, "not paid");
    }

    public void funOnPayOrderCompleted(boolean paid) {
    }
}
