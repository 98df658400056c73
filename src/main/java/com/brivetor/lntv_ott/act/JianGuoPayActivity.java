/*
 * Shows two payment QR codes, one from the order's getAliPayUrl and one from its getWxPayUr,
 * together with the price, and checks the order's status every five seconds. onCreate parses the
 * pay_order JSON extra and creates a single-thread scheduler, then calls showPayInfo and
 * startPolling. Each tick sends the order's drOrder id to the CHECK_USER_ORDER endpoint through
 * ApiClient. A status of 1 triggers the payAction broadcast and closes this screen and any
 * NoProcessWebviewActivity on the activity stack. onDestroy shuts the scheduler down, which ends
 * the polling.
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
import com.brivetor.lntv_ott.bean.JianGuoOrder;
import com.brivetor.lntv_ott.bean.req.OrderId;
import com.brivetor.lntv_ott.bean.resp.PayOrderStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils2;
import app.util.QrCodeUtils;

public class JianGuoPayActivity extends BaseActivity {
    private ImageView aliQrImage;

    private ImageView wxQrImage;
    private TextView priceText;


    /**
     * Static, so it is shared across instances. onCreate assigns it, and onDestroy shuts it down
     * and clears it.
     */
    private static ScheduledExecutorService scheduler;
    private JianGuoOrder order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jianguo_pay_qrcode_layout);
        bindViews();


        String payOrder = getIntent().getStringExtra("pay_order");
        Log.e(TAG, "payOrder " + payOrder);
        Gson gson = new Gson();
        // Gson returns null for a null or empty extra, and in that case showPayInfo draws nothing.
        order = gson.fromJson(payOrder, JianGuoOrder.class);

        scheduler = Executors.newScheduledThreadPool(1);


        showPayInfo();
        // 开启轮询
        startPolling();
    }

    /**
     * Finds the price text and the two QR image views in jianguo_pay_qrcode_layout. It must run
     * after setContentView.
     */
    private void bindViews() {
        priceText = (TextView) findViewById(R.id.price_text);
        aliQrImage = (ImageView) findViewById(R.id.ali_qr_img);
        wxQrImage = (ImageView) findViewById(R.id.wx_qr_img);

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
        // All drawing depends on a parsed order. Without one, both QR views and the price keep
        // what the layout gives them.
        if (order != null) {
            // 生成支付宝二维码

            Bitmap bitmap = QrCodeUtils.createQrCode(order.getAliPayUrl(), 800, 800, "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE);
            aliQrImage.setImageBitmap(bitmap);

            // 生成微信二维码

            Bitmap bitmap2 = QrCodeUtils.createQrCode(order.getWxPayUr(), 800, 800, "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE);
            wxQrImage.setImageBitmap(bitmap2);

            // The price is in hundredths: 990 / 100d gives 9.9.
            String price = String.format(getString(R.string.text_price), (order.getPrice() / 100d) + "");
            SpannableString msp = new SpannableString(price);
            msp.setSpan(new ForegroundColorSpan(Color.RED), 5, msp.length() - 1,
                    Spanned.
                            SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(msp);

        }
    }


    public void startPolling() {
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // The drOrder id is the key sent to the status endpoint. Ticks without one send
                // nothing.
                if (!TextUtils.isEmpty(order.getDrOrder())) {
                    ApiClient.request(ApiUrls.CHECK_USER_ORDER, new OrderId(order.getDrOrder()) , new ResponseCallback<PayOrderStatus>(PayOrderStatus.class) {
                        @Override
                        public void onSuccess(PayOrderStatus payOrderStatus) {

                            Log.e(TAG, "payOrderStatus" + new Gson().toJson(payOrderStatus));
                            if (payOrderStatus != null) {
                                // Only status 1 counts as paid. Other responses wait for the next
                                // tick.
                                if ("1".equals(payOrderStatus.getStatus())) {
                                    LogUtils2.showToast(JianGuoPayActivity.this, "支付成功", Toast.LENGTH_LONG);
                                    Intent intent = new Intent("payAction");
                                    intent.putExtra("data", true);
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
