/*
 * Turns a JSON pay order into a FunshionOrder and asks FunshionDelegate to create it for the
 * calling Activity. initPay and clean forward to the delegate's setup and teardown.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.bean.FunshionOrder;
import com.google.gson.Gson;

/**
 * The fengxing channel: FunshionDelegate places the order with the channel's pay SDK and polls
 * its state.
 */
class PayWithFengXing implements IThirdPay {

    @Override
    public void initPay(Application application) {
        FunshionDelegate.initPay(application);
    }

    @Override
    public void toPay(Context context, String payOrder) {
        if (TextUtils.isEmpty(payOrder)) {
            return;
        }
        // Gson returns null for input such as the JSON literal null, which ends the call below;
        // malformed JSON throws instead.
        FunshionOrder order = new Gson().fromJson(payOrder, FunshionOrder.class);
        if (order == null) {
            return;
        }
        // context must be an Activity or the cast throws. orderType must hold digits: "2" becomes
        // 2, empty becomes null, and text such as "a" makes Integer.valueOf throw
        // NumberFormatException.
        FunshionDelegate.createOrder((Activity) context, order.appOrderCode, order.payMoney, order.commodityId, order.commodityName,
                null, TextUtils.isEmpty(order.orderType) ? null : Integer.valueOf(order.orderType), null, order.commodityName);
    }

    @Override
    public void clean(Context context) {
        FunshionDelegate.destroy();
    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
    }
}
