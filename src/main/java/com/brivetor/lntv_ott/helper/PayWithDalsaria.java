/*
 * Hands a pay order, as the raw string, to the dalsaria SDK's pay activity. initPay and onResult
 * do nothing, and clean closes that SDK's pay window.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivetor.lib_member.delegate.IThirdPay;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayManager;

/**
 * The dalsaria channels: the order goes to the pay window of DalsaRiaPayManager's SDK.
 */
class PayWithDalsaria implements IThirdPay {

    @Override
    public void initPay(Application application) {
    }

    @Override
    public void toPay(Context context, String payOrder) {
        // A null or empty order starts nothing.
        if (!TextUtils.isEmpty(payOrder)) {
            Intent intent = new Intent(context, DalsaRiaPayActivity.class);
            // The order string goes unchanged under the SDK's own extra key, so it must already be
            // in the form that activity expects.
            intent.putExtra(DalsaRiaPayActivity.KEY_ORDER, payOrder);
            context.startActivity(intent);
        }
    }

    @Override
    public void clean(Context context) {
        // Runs on cleanup to close the SDK pay window opened through toPay.
        DalsaRiaPayManager.closePayWindow();
    }

    @Override
    public void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
    }
}
