package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.act.BesPayActivity;

/**
 * The bestv channel: the order goes to BesPayActivity, which shows its pay code and polls the
 * order's state.
 */
class PayWithBesTV2 implements IThirdPay {

    @Override
    public void initPay(Application application) {
    }

    @Override
    public void toPay(Context context, String payOrder) {
        if (!TextUtils.isEmpty(payOrder)) {
            Intent intent = new Intent(context, BesPayActivity.class);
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
