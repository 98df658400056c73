/*
 * Checks that a JSON pay order parses and, if so, opens JiMiPayActivity with the unchanged order
 * string. The other IThirdPay hooks are empty, so initPay, clean and onResult need no calling
 * order here.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.act.JiMiPayActivity;
import com.brivetor.lntv_ott.bean.JiMiOrder;

public class PayWithJiMi implements IThirdPay {

    private static final String TAG = PayWithJiMi.class.getSimpleName();

    @Override
    public void initPay(Application application) {

    }

    @Override
    public void toPay(Context context, String payOrder) {
        Log.e(TAG, "payOrder " + payOrder);
        // A null or empty order does nothing. JSON that Gson maps to null, such as the literal
        // null, is logged and dropped. Malformed JSON makes Gson throw, and that exception is not
        // caught here.
        if (!TextUtils.isEmpty(payOrder)) {
            JiMiOrder besOrder = new Gson().fromJson(payOrder, JiMiOrder.class);
            if (null == besOrder) {
                Log.e(TAG, "null == besOrder ");
                return;
            }
            Intent intent = new Intent(context, JiMiPayActivity.class);
            intent.putExtra("pay_order", payOrder);
            context.startActivity(intent);
        }
    }

    @Override
    public void clean(Context context) {

    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {

    }
}
