/*
 * Stand-in for the TV maker's account and pay SDK (sign-in and billing services that this machine
 * can't have): just the members the app calls. Nobody is signed in and nothing is paid.
 */
package com.letv.tvos.intermodal;

import android.app.Application;

import com.letv.tvos.intermodal.login.listener.LeLoginCallback;
import com.letv.tvos.intermodal.pay.listener.LePayListener;

public class LeIntermodalSdk {

    public static void setDebug(boolean debug) {
    }

    public static void init(Application application, String appId, String appKey, String appSecret) {
    }

    public static void login(LeLoginCallback callback) {
        callback.onLeLoginFailure(-1, "not signed in");
    }

    public static void pay(String productId, String productName, String productPrice, String orderId, int number,
                           String customParams, LePayListener listener) {
        listener.onLePayFailure(-1, "not paid");
    }
}
