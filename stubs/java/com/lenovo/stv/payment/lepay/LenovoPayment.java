/*
 * Stand-in for the TV maker's account and pay SDK (sign-in and billing services that this machine
 * can't have): just the members the app calls. Nobody is signed in and nothing is paid.
 */
package com.lenovo.stv.payment.lepay;

import android.content.Context;

public class LenovoPayment {

    private static LenovoPayment instance;
    private PayCallBack callBack;

    public interface PayCallBack {
        void onPaySuccess(String paySuccessDesc);

        void onPayFail(int errorCode, String payFailDesc);
    }

    public static synchronized LenovoPayment getInstance() {
        if (instance == null) {
            instance = new LenovoPayment();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void registerPayCallBack(PayCallBack callBack) {
        this.callBack = callBack;
    }

    public void pay(String tradeNo, String subject, String totalFee, String body, String notifyUrl, String thirdAppId) {
        if (callBack != null) {
            callBack.onPayFail(-1, "not paid");
        }
    }
}
