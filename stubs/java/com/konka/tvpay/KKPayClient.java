/*
 * Stand-in for the TV maker's account and pay SDK (sign-in and billing services that this machine
 * can't have): just the members the app calls. Nobody is signed in and nothing is paid.
 */
package com.konka.tvpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.konka.tvpay.data.bean.builder.KonkaPayOrderBuilder;

public class KKPayClient {

    public KKPayClient(Context context) {
    }

    /** The real client opens the maker's pay page; here there is none, so no result comes back. */
    public void pay(Activity activity, KonkaPayOrderBuilder order) {
    }

    /** Reads a pay page's result; here every result is a failure. */
    public abstract static class KKPayResult {

        public KKPayResult(int requestCode, int resultCode, Intent data) {
            onPayFailure(null, null);
        }

        public abstract void onPayCancel(String cpId, String cpOrderId);

        public abstract void onPayFailure(String cpId, String cpOrderId);

        public abstract void onPaySucceed(String cpId, String cpOrderId);
    }
}
