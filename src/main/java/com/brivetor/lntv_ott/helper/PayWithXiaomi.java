/*
 * Implements IThirdPay by parsing a JSON order string into a PayOrder with Gson and passing its
 * fields to XiaomiPay.pay. Only toPay does any work; the result, init and clean hooks have empty
 * bodies.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.PayOrder;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.tencent.mmkv.MMKV;

import app.xiaomi.XiaomiPay;

public class PayWithXiaomi implements IThirdPay {

    private static final String delegateClass = "com.brivetor.lib_xiaomipay.XiaomiDelegate";

    @Override
    public void toPay(Context context, String orderInfo) {
        Gson gson = new Gson();
        // Gson leaves any key missing from the JSON as a null field, and the lines below read
        // these fields directly.
        PayOrder orderData = gson.fromJson(orderInfo, PayOrder.class);
        // The order id is stored under "PrisazoOrderId" before any appId or price parsing, so it is
        // persisted even if that parsing throws.
        MMKV.defaultMMKV().encode("PrisazoOrderId", orderData.custOrderId);
        // The app id comes from the order when it is non-empty and is not the text "null" in any
        // letter case, so "8001" gives 8001L; otherwise PayConfig.XIAOMI_APP_ID is used.
        // Long.parseLong throws NumberFormatException if appId or price is not numeric, and the
        // price string "1990" is passed on as 1990L.
        XiaomiPay.pay(context, !TextUtils.isEmpty(orderData.appId) && !"null".equalsIgnoreCase(orderData.appId) ? Long.parseLong(orderData.appId) : (Long) PayConfig.XIAOMI_APP_ID,
                orderData.custOrderId, orderData.productName, Long.parseLong(orderData.price), orderData.orderDesc, "");
    }

    @Override
    public void onResult(Activity activity, Integer code, Integer requestCode, Intent data) {
    }

    @Override
    public void initPay(Application application) {
    }

    @Override
    public void clean(Context context) {
    }
}
