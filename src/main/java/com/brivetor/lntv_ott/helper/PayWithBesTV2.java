package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brivetor.lib_member.delegate.IThirdPay;
import com.brivetor.lntv_ott.act.BesPayActivity;

import java.util.Map;

/**
 * The bestv channel: the order goes to BesPayActivity, which shows its pay code and polls the
 * order's state. The pay code is the bestv gateway's address with the order's signed fields, the
 * gateway that BesPayActivity asks for the order's state.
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
            Uri.Builder payUrl = Uri.parse("http://ottpay.bestv.com.cn/gateway/api").buildUpon();
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(payOrder).getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive()) payUrl.appendQueryParameter(field.getKey(), field.getValue().getAsString());
            }
            intent.putExtra("pay_url", payUrl.build().toString());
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
