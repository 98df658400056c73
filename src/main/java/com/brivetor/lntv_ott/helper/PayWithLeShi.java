/*
 * Pays through LeIntermodalSdk in two stages. initPay configures and initialises the SDK and must
 * run first. toPay logs the user in, and only a successful login leads to toFinalPay, which reads
 * the order fields from JSON and starts the payment. A successful payment broadcasts "payAction"
 * and finishes the calling activity; login or payment failures are only logged.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.letv.tvos.intermodal.LeIntermodalSdk;
import com.letv.tvos.intermodal.login.listener.LeLoginCallback;
import com.letv.tvos.intermodal.login.model.UserInfo;
import com.letv.tvos.intermodal.pay.listener.LePayListener;

import app.util.JsonUtils;
import app.util.LogUtils;

/**
 *  ### 乐视支付 ###
 */
public class PayWithLeShi implements IThirdPay {

    public static final String TAG = "PayWithLeShi";

    private void toFinalPay(Context context, String payOrder) {

        String productId = JsonUtils.getString3(payOrder, "productId");
        String productName = JsonUtils.getString3(payOrder, "productName");
        String productPrice = JsonUtils.getString3(payOrder, "productPrice");
        String orderId = JsonUtils.getString3(payOrder, "orderId");
        String customParams = JsonUtils.getString3(payOrder, "customParams");
        int number = JsonUtils.getInt3(payOrder, "number", 1);

        LogUtils.info(TAG, "toFinalPay: " + payOrder);
        // The listener captures context, which must be an Activity because the success callback
        // casts it in order to finish the pay screen.
        LeIntermodalSdk.pay(productId, productName, productPrice, orderId, number, customParams, new LePayListener() {
            @Override
            public void onLePayFailure(int errorCode, String msg) {
                LogUtils.info(TAG, "onLePayFailure: errorCode= " + errorCode + " msg= " + msg);
            }

            @Override
            public void onLePaySuccess() {
                LogUtils.info(TAG, "onLePaySuccess: ");
                // The broadcast is limited by PayConfig.BROADCAST_PERMISSION_DISC and carries
                // data=true, the same success signal the other pay helpers use.
                Intent intent = new Intent("payAction");
                intent.putExtra("data", true);
                context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                ((Activity)context).finish();
            }
        });
    }


    @Override
    public void initPay(Application application) {

        LeIntermodalSdk.setDebug(false);// 是否为调试模式

        LeIntermodalSdk.init(application, "YOUR_APP_ID", "YOUR_APP_KEY","YOUR_APP_SECRET");
    }

    @Override
    public void toPay(final Context context, final String payOrder) {

        Log.e("PayWithLeShi","toPay: " + payOrder);
        // Payment waits for this login callback. When login fails, the order is dropped with only
        // a log entry, so the caller gets no broadcast.
        LeIntermodalSdk.login(new LeLoginCallback() {
            @Override
            public void onLeLoginSuccess(UserInfo userInfo) {
                LogUtils.info(TAG, "onLeLoginSuccess: " + userInfo.toString());
                toFinalPay(context,payOrder);
            }

            @Override
            public void onLeLoginFailure(int j, String str) {
                LogUtils.info(TAG, "onLeLoginFailure: errorCode=" + j + ";msg=" + str);
            }
        });
    }

    @Override
    public void clean(Context context) {

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }
}
