/*
 * Displays a QR code for a payment URL passed in the intent, with an optional price line, and
 * polls for the payment result while the screen lives. When the URL contains shortkey/, the text
 * after it is queried every 5 seconds on a single background thread. A success reply shows a toast
 * and broadcasts payAction with data true under the pay permission. It then finishes both this
 * screen and any open NoProcessWebviewActivity. The scheduler is a static field, created in
 * onCreate and shut down in onDestroy.
 */
package com.brivetor.lntv_ott.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.XiaoMiPayResult;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lntv_ott.R;
import com.xiaomi.mitv.client.MitvClient;
import com.xiaomi.mitv.exception.MitvCommonException;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.util.LogUtils2;
import app.util.QrCodeUtils;

public class XiaoMiPayQRActivity extends BaseActivity {

    private static String logTag = XiaoMiPayQRActivity.class.getSimpleName();

    /**
     * Held statically; onDestroy shuts it down and clears it.
     */
    private static ScheduledExecutorService scheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaomi_pay_qr);
        ImageView qrcode = findViewById(R.id.img_qrcode);
        TextView priceText = findViewById(R.id.tv_price);
        Intent intent = getIntent();
        String payUrl = intent.getStringExtra("pay_url");
        Long price = intent.getLongExtra("pay_price", 0);
        // A missing or empty pay_url shows a failure toast and closes the screen before any
        // polling starts.
        if (TextUtils.isEmpty(payUrl)) {
            LogUtils2.showToast(this, getString(R.string.toast_xiaomi_fail), Toast.LENGTH_LONG);
            finish();
            return;
        } else {
            qrcode.setImageBitmap(QrCodeUtils.createQrCode(payUrl, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
            if (price != 0) {
                // pay_price is in hundredths and the double is concatenated directly: 1990 becomes
                // 19.9 and 2000 becomes 20.0. A price of 0 leaves the price view unchanged.
                String temp = String.format(getString(R.string.price_format), price / 100.0 + "");
                SpannableString string = new SpannableString(temp);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                // Colours the characters from index 5 up to, but not including, the last one in
                // red; the first five characters and the last character keep the default colour.
                string.setSpan(span, 5, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(string);
            }
        }

        // Polling starts only for URLs that contain shortkey/. The key is the text between its
        // first and second occurrences, e.g. .../shortkey/AbC gives AbC.
        if (payUrl.contains("shortkey/")) {
            String[] parts = payUrl.split("shortkey/");

            // The first query runs 5 seconds after start, then every 5 seconds until the scheduler
            // is shut down.
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if(!TextUtils.isEmpty(parts[1])){
                        queryPayResult(parts[1]);
                    }
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs on the scheduler thread. A reply with status 0 and a data result of 3 counts as
     * success. Empty replies and other results do nothing, so the next tick tries again, and a
     * MitvCommonException is only printed.
     */
    private void queryPayResult(String shortKey){
        String payResult = null;
        try {
            payResult = MitvClient.queryPayResult(0, shortKey, false);
            Log.e(logTag, "payResult" + payResult);
            if(!TextUtils.isEmpty(payResult)){
                Gson gson = new Gson();
                XiaoMiPayResult baseEntity = gson.fromJson(payResult, XiaoMiPayResult.class);
                if(baseEntity.getStatus() == 0
                        && 3 == baseEntity.getData().getResult()){
                    LogUtils2.showToast(XiaoMiPayQRActivity.this,"支付成功", Toast.LENGTH_LONG);
                    // Receivers must hold PayConfig.BROADCAST_PERMISSION_DISC to get the payAction
                    // result.
                    Intent intent = new Intent("payAction");
                    intent.putExtra("data",true);
                    sendBroadcast(intent,PayConfig.BROADCAST_PERMISSION_DISC);
                    finish();
                    //关闭网页
                    Activity activity = ActivityStack.getInstance().getActivity(NoProcessWebviewActivity.class);
                    if(activity!=null){
                        activity.finish();
                    }
                }
            }
        } catch (MitvCommonException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Shutting down here means no further polling ticks start once the activity is destroyed.
        if (scheduler != null){
            scheduler.shutdown();
            scheduler = null;
        }
        super.onDestroy();
    }
}
