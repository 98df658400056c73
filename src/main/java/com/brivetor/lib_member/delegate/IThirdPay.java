package com.brivetor.lib_member.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * One payment channel: OttPayDelegate starts it with initPay, hands it the order in toPay, passes
 * activity results on and cleans it up when the pay page closes.
 */
public interface IThirdPay {

    void initPay(Application application);

    void toPay(Context context, String order);

    void clean(Context context);

    void onResult(Activity activity, Integer requestCode, Integer resultCode, Intent data);
}
