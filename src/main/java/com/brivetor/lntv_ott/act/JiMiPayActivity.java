/*
 * Shows a payment QR code for an order passed as JSON in the launching intent and checks the
 * order's status through ApiClient every five seconds. onCreate binds the views, creates a
 * single-thread scheduler and parses the pay_order extra, then calls showPayInfo and startPolling.
 * The order's data field is itself a JSON string, which is parsed again into JiMi to get the URL
 * drawn as the QR code. When the status query returns status 1, the activity broadcasts a
 * payAction result and finishes itself and any NoProcessWebviewActivity on the activity stack.
 * onDestroy shuts the scheduler down.
 */
package com.brivetor.lntv_ott.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lntv_ott.R;
import com.brivetor.lntv_ott.bean.JiMi;
import com.brivetor.lntv_ott.bean.JiMiOrder;
import com.brivetor.lntv_ott.bean.req.OrderId;
import com.brivetor.lntv_ott.bean.resp.PayOrderStatus;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils2;
import app.util.QrCodeUtils;

public class JiMiPayActivity extends BaseActivity {
    private ImageView qrImage;
    private TextView priceText;


    /**
     * Static, so it is shared across instances. onCreate assigns it, and onDestroy shuts it down
     * and clears it.
     */
    private static ScheduledExecutorService scheduler;
    private static String className = JiMiPayActivity.class.getSimpleName();
    private JiMiOrder order;


    private HashMap<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bes_pay_qrcode_layout);
        bindViews();
        scheduler = Executors.newScheduledThreadPool(1);

        String payOrder = getIntent().getStringExtra("pay_order");
        if (!TextUtils.isEmpty(payOrder)) {
            Gson gson = new Gson();
            order = gson.fromJson(payOrder, JiMiOrder.class);
        }
        showPayInfo();
        // 开启轮询
        startPolling();
    }

    /**
     * Stores the QR image view and the price view in the fields that showPayInfo writes. It must
     * run after setContentView.
     */
    private void bindViews() {
        qrImage = (ImageView) findViewById(R.id.qr_img);
        priceText = (TextView) findViewById(R.id.price_text);
        TextView priceText = (TextView) findViewById(R.id.price_text);
        ImageView qrImg = (ImageView) findViewById(R.id.qr_img);

        ImageView mIv_logo_ali = (ImageView) findViewById(R.id.iv_logo_ali);
        TextView mTv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onDestroy() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
        super.onDestroy();
    }


    public void showPayInfo() {
        // An empty data string means there are no payment details, so the user gets a failure
        // toast and the screen closes.
        if (TextUtils.isEmpty(order.getData())) {
            LogUtils2.showToast(this, getString(R.string.toast_pay_failed), Toast.LENGTH_LONG);
            finish();
        } else {
            Gson gson = new Gson();
            // The data field holds nested JSON, and its gmPayUrl is the text encoded in the QR
            // code.
            JiMi jiMi = gson.fromJson(order.getData(), JiMi.class);
            String gmPayUrl = jiMi.getGmPayUrl();
            if (TextUtils.isEmpty(gmPayUrl)) {
                // Without a pay URL the method returns here, so neither the QR code nor the price
                // is shown.
                return;
            } else {
                // 生成二维码
                Bitmap bitmap = QrCodeUtils.createQrCode(gmPayUrl, 800, 800, "UTF-8",
                        "H", "1", Color.BLACK, Color.WHITE);
                qrImage.setImageBitmap(bitmap);
            }
            if (order != null) {
                // The price is in hundredths: 2500 / 100d gives 25.0, which appears as the text
                // 25.0.
                String price = String.format(getString(R.string.text_price), (order.getPrice() / 100d) + "");
                SpannableString msp = new SpannableString(price);
                // Uses the same red span as the other payment screens, from index 5 to just before
                // the last character.
                msp.setSpan(new ForegroundColorSpan(Color.RED), 5, msp.length() - 1,
                        Spanned.
                                SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(msp);
            }
        }
    }


    public void startPolling() {
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Ticks are skipped while the order has no drOrderId, and nothing is sent on those
                // ticks.
                if (!TextUtils.isEmpty(order.getDrOrderId())) {
                    ApiClient.request(ApiUrls.CHECK_USER_ORDER, new OrderId(order.getDrOrderId()) , new ResponseCallback<PayOrderStatus>(PayOrderStatus.class) {
                        @Override
                        public void onSuccess(PayOrderStatus payOrderStatus) {

                            Log.e(className, "payOrderStatus" + new Gson().toJson(payOrderStatus));
                            if (payOrderStatus != null) {
                                // Status 1 marks the order as paid. Any other value leaves polling
                                // running for the next tick.
                                if ("1".equals(payOrderStatus.getStatus())) {
                                    LogUtils2.showToast(JiMiPayActivity.this, "支付成功", Toast.LENGTH_LONG);
                                    Intent intent = new Intent("payAction");
                                    intent.putExtra("data", true);
                                    // Only receivers holding PayConfig.BROADCAST_PERMISSION_DISC
                                    // receive the payAction result.
                                    sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                                    // finish does not stop the scheduler directly. Polling ends
                                    // when onDestroy shuts it down.
                                    finish();
                                    Activity noProcessWebviewActivity = ActivityStack.getInstance().getActivity(NoProcessWebviewActivity.class);
                                    if (noProcessWebviewActivity != null) {
                                        noProcessWebviewActivity.finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }

}
