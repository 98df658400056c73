package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivetor.lib_member.delegate.IThirdPay;

/**
 * The huangpay/changhong channel. Its TV maker's pay SDK is a billing service that this build can't have, so this
 * stand-in hands the order to no one and nothing is paid. PayWithDaMai and PayWithHaiXin, whose makers' SDKs are
 * absent too, do the same through it.
 */
class PayWithHuan implements IThirdPay {

    private final String TAG = getClass().getSimpleName();

    @Override
    public void initPay(Application application) {
    }

    @Override
    public void toPay(Context context, String payOrder) {
        Log.w(TAG, "no pay SDK for this channel, order not paid: " + payOrder);
    }

    @Override
    public void clean(Context context) {
    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
    }
}
