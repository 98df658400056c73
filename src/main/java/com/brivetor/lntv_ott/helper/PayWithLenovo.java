/*
 * Parses a LenovoOrder, converts its fee from hundredths to whole units and stores the trade
 * number. It then pays through the LenovoPayment singleton after initialising it with the caller's
 * context and registering a callback. Success broadcasts "payAction" and finishes the context as
 * an Activity; failure shows a toast on the application context.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.bean.LenovoOrder;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;

import app.util.LogUtils;
import app.util.LogUtils2;

/**
 *  ### 联想支付 ###
 */
class PayWithLenovo implements IThirdPay {


    @Override
    public void initPay(Application application) {

    }

    @Override
    public void toPay(Context context, String payOrder) {
        LogUtils.debug("==>", "payOrder:" + payOrder);
        LenovoOrder besOrder = new Gson().fromJson(payOrder, LenovoOrder.class);
        // totalFee arrives as text in hundredths: "1990" parses to 1990.0, divides to 19.9 and is
        // stored back as "19.9". A missing or non-numeric fee throws here, before anything is
        // stored.
        besOrder.totalFee = "" + new BigDecimal(Double.parseDouble(besOrder.totalFee) / 100.0).doubleValue();

        MMKV.defaultMMKV().encode("PrisazoOrderId",besOrder.tradeNo);

        LenovoPayment mLenovoPayment = LenovoPayment.getInstance();
        mLenovoPayment.init(context);
        // The callback is registered before pay, so it is in place when the result arrives.
        mLenovoPayment.registerPayCallBack(new LenovoPayment.PayCallBack() {
            @Override
            public void onPaySuccess(String paySuccessDesc) {
                Intent intent = new Intent("payAction");
                intent.putExtra("data", true);
                context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                ((Activity)context).finish();
            }

            @Override
            public void onPayFail(int errorCode, String payFailDesc) {
                LogUtils2.showToast(AppCommon.getInstance(), "支付失败", 1);
            }
        });
        mLenovoPayment.pay(besOrder.tradeNo, besOrder.subject, besOrder.totalFee, besOrder.body, besOrder.notifyUrl,
                besOrder.thirdAppId);

    }

    @Override
    public void clean(Context context) {

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }
}
