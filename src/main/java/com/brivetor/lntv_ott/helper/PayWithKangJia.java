/*
 * Turns a JSON PayOrder into a KonkaPayOrderBuilder and hands it to KKPayClient.pay, recording the
 * order id in MMKV first. toPay needs an Activity as its context because of the cast in the pay
 * call. onResult wraps the request code, result code and intent in a KKPayClient.KKPayResult. Its
 * callbacks log cancel and failure, and on success they broadcast "payAction" and finish the
 * activity.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.bean.PayOrder;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.konka.tvpay.KKPayClient;
import com.konka.tvpay.data.bean.builder.KonkaPayOrderBuilder;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

public class PayWithKangJia implements IThirdPay {

    private static final String TAG = "KangJiaDelegate";
    private static final String delegateClass = "com.prisazo.lib_kangjia.KangJiaDelegate";

    @Override
    public void initPay(Application application) {

    }

    @Override
    public void toPay(Context context, String payOrder) {
        PayOrder kangJiaOrder = new Gson().fromJson(payOrder, PayOrder.class);
        // The key "PrisazoOrderId" is also written by the LeiNiao, Lenovo and Safa helpers. It is
        // stored before paying, so it is set even if the pay call throws.
        MMKV.defaultMMKV().encode("PrisazoOrderId", kangJiaOrder.cpOrderId);
        KonkaPayOrderBuilder konkaPayOrderBuilder = new KonkaPayOrderBuilder();
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // price holds an amount in hundredths and is formatted to two decimals for the
            // builder: "1990" becomes 19.9 and then "19.90". A non-numeric price throws here,
            // before any setter in the chain runs.
            String s = df.format(Double.parseDouble(kangJiaOrder.price)/100);
            konkaPayOrderBuilder.
                    setCpId(kangJiaOrder.cpId).
                    setAppId(kangJiaOrder.appId).
                    setGoodsId(kangJiaOrder.goodsId).
                    setGoodsName(kangJiaOrder.goodsName).
                    setCpOrderId(kangJiaOrder.cpOrderId).
                    setPrice(s).
                    setPayAmount(kangJiaOrder.payAmount).
                    setDistributionChannels(kangJiaOrder.channel).
                    setCpPrivateInfo(kangJiaOrder.cpPrivateInfo).
                    setNotifyUrl(kangJiaOrder.notifyUrl).
                    setUseKonkaUserSys(kangJiaOrder.useKonkaUserSys).
                    setSign(kangJiaOrder.sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits in its own try block, so an exception from the first block does not stop the
        // pay call. An exception from the client or from the Activity cast is only printed.
        try {
            KKPayClient kkPayClient = new KKPayClient(context);
            Log.i(TAG, "==>"+konkaPayOrderBuilder.toJsonString());
            kkPayClient.pay((Activity) context, konkaPayOrderBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clean(Context context) {

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

        KKPayClient.KKPayResult payResult = new KKPayClient.KKPayResult(requestCode, resultCode, data) {
            @Override
            public void onPayCancel(String cpId, String cpOrderId) {
                Log.w("onActivityResult", "onPayCancel" + cpId + cpOrderId);
            }

            @Override
            public void onPayFailure(String cpId, String cpOrderId) {
                // 支付失败回调
                Log.w("onActivityResult","onPayFailure"+ cpId + cpOrderId);
            }

            @Override
            public void onPaySucceed(String cpId, String cpOrderId) {
                // 支付成功回调，这里通知apk关闭页面
                Log.i("onActivityResult","onPaySucceed");
                // This is the same success signal as the other helpers: a "payAction" broadcast
                // with data=true, limited by PayConfig.BROADCAST_PERMISSION_DISC, after which the
                // activity passed to onResult is finished.
                Intent intent = new Intent("payAction");
                intent.putExtra("data", true);
                activity.sendBroadcast(intent,PayConfig.BROADCAST_PERMISSION_DISC);
                activity.finish();
            }
        };
    }
}
