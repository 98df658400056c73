/*
 * Shows a payment QR code for an order passed in the launching intent and checks the order's
 * status with a remote gateway every five seconds. onCreate reads the pay_url and JSON pay_order
 * extras, draws the code and price through showPayInfo, then calls startPolling on a single-thread
 * scheduler. Each tick calls queryPayStatus, which builds a GET query signed by signParams and
 * sends it asynchronously with OkHttp. When a trade reports success, the activity broadcasts a
 * payAction result and finishes itself and any NoProcessWebviewActivity on the activity stack.
 * onDestroy shuts the scheduler down, which ends the polling.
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
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.act.NoProcessWebviewActivity;
import com.brivetor.lntv_ott.R;
import com.brivetor.lntv_ott.bean.BesOrder;
import com.brivetor.lntv_ott.bean.BesPayStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.util.EncryptUtils;
import app.util.LogUtils2;
import app.util.QrCodeUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BesPayActivity extends BaseActivity {
    private ImageView qrImage;
    private TextView priceText;
    private String payUrl;

    /**
     * Query parameters are rebuilt on every poll. queryPayStatus clears them first, so values from
     * an earlier tick never reach the next signature.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Static, so it is shared by all instances of this class. onCreate replaces it, and onDestroy
     * shuts it down and sets it to null.
     */
    private static ScheduledExecutorService scheduler;
    private static String className = BesPayActivity.class.getSimpleName();
    private BesOrder order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bes_pay_qrcode_layout);
        qrImage = (ImageView) findViewById(R.id.qr_img);
        priceText = (TextView) findViewById(R.id.price_text);
        // The address encoded in the QR code. An empty or missing value makes showPayInfo show a
        // failure toast and finish.
        payUrl = getIntent().getStringExtra("pay_url");
        scheduler = Executors.newScheduledThreadPool(1);

        // Order JSON from the caller. When it is absent, order stays null and showPayInfo never
        // sets the price text.
        String payOrder = getIntent().getStringExtra("pay_order");
        if (!TextUtils.isEmpty(payOrder)) {
            Gson gson = new Gson();
            order = gson.fromJson(payOrder, BesOrder.class);

        }
        // The QR code is drawn before polling begins, and the first poll runs five seconds after
        // this.
        showPayInfo();
        // 开启轮询
        startPolling();
    }

    @Override
    protected void onDestroy() {
        if (scheduler != null) {
            // shutdown cancels later runs of the periodic poll but lets a run already in progress
            // complete.
            scheduler.shutdown();
            scheduler = null;
        }
        super.onDestroy();
    }


    public void showPayInfo() {
        if (TextUtils.isEmpty(payUrl)) {
            LogUtils2.showToast(this, getString(R.string.toast_pay_failed), Toast.LENGTH_LONG);
            finish();
        } else {
            // 生成二维码
            Bitmap bitmap = QrCodeUtils.createQrCode(payUrl, 800, 800, "UTF-8",
                    "H", "1", Color.BLACK, Color.WHITE);
            qrImage.setImageBitmap(bitmap);
            if (order != null) {
                // The fee is in hundredths. A consume_fee of 1990 becomes 1990 / 100d = 19.9, and
                // appending an empty string gives the text 19.9; a fee of 100 gives 1.0.
                String price = String.format(getString(R.string.text_price), (order.getConsume_fee() / 100d) + "");
                SpannableString msp = new SpannableString(price);
                // Colours the characters from index 5 up to, but not including, the last character
                // in red. The formatted string must be at least six characters long, or setSpan
                // rejects the range.
                msp.setSpan(new ForegroundColorSpan(Color.RED), 5, msp.length() - 1,
                        Spanned.
                                SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(msp);
            }
        }
    }

    /**
     * Runs on the scheduler thread each tick. It builds a signed order_query request and enqueues
     * it, so it returns before any response arrives.
     */
    private void queryPayStatus() {
        params.clear();
        final StringBuilder queryUrl = new StringBuilder("http://ottpay.bestv.com.cn/gateway/api?");
        // The nonce is based on a timestamp, so each request carries a different nonce and
        // therefore a different signature.
        params.put("nonce_str", "lyh" + System.currentTimeMillis());
        params.put("api_service_code", "order_query");
        params.put("biz_trade_no", order.getBiz_trade_no());    // 外部订单号
        params.put("client_code", order.getClient_code());    // 内部客户号
        // The signature covers the four fields above. It is computed before sign is added, so it
        // never includes itself.
        String sign = signParams(params, "YOUR_SIGN_KEY");// 签名

        params.put("sign", sign);

        // HashMap iteration order is unspecified, so the order of query parameters can differ from
        // the sorted order used for signing.
        for (String key : params.keySet()) {
            queryUrl.append(key + "=" + params.get(key) + "&");
        }
        // Drops the trailing ampersand added by the loop. params always holds five entries here,
        // so the builder is never empty.
        StringBuilder payStatusUrl = new StringBuilder(queryUrl.substring(0, queryUrl.length() - 1));
        Log.e(className, "payStatusUrl " + payStatusUrl);


        Request.Builder builder = new Request.Builder();
        Request request = builder.url(payStatusUrl.toString()).get().build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call mCall = mOkHttpClient.newCall(request);
        // The callback runs on an OkHttp worker thread, not on the main thread.
        mCall.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(className, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as bytes and decodes it with the platform default charset.
                String result = new String(response.body().bytes());
                Log.e(className, "onResponse " + result);
                Gson gson = new Gson();
                BesPayStatus payStatus = gson.fromJson(result, BesPayStatus.class);
                if (payStatus != null) {
                    List<BesPayStatus.TradesBean> trades = payStatus.getTrades();
                    if (trades != null && trades.size() > 0) {
                        // The first trade whose status equals success ends the handling, and any
                        // trades after it are ignored.
                        for (BesPayStatus.TradesBean bean : trades) {
                            if ("success".equals(bean.getTrade_status())) {
                                LogUtils2.showToast(BesPayActivity.this, "支付成功", Toast.LENGTH_LONG);
                                Intent intent = new Intent("payAction");
                                intent.putExtra("data", true);
                                // Only receivers holding PayConfig.BROADCAST_PERMISSION_DISC get
                                // the payAction result with data set to true.
                                sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                                finish();

                                // Also closes the webview activity if ActivityStack still holds
                                // one.
                                Activity noProcessWebviewActivity = ActivityStack.getInstance().getActivity(NoProcessWebviewActivity.class);
                                if (noProcessWebviewActivity != null) {
                                    noProcessWebviewActivity.finish();
                                }
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the gateway signature. Entries are sorted by key, entries with a null value are
     * skipped, and the rest are joined as k=v with ampersands; then &key= and the key argument are
     * appended, and the text is MD5 hashed and upper-cased. Example: {b=2, a=1} with key K hashes
     * a=1&b=2&key=K. Any exception, including a map that leaves nothing to trim, returns null.
     */
    public static String signParams(Map<String, String> map, String key) {
        try {
            List<Map.Entry<String, String>> mappingList = null;
            mappingList = new ArrayList<Map.Entry<String, String>>(
                    map.entrySet());
            // Uses plain String.compareTo, so keys sort by character code and are case sensitive:
            // uppercase letters come before lowercase ones.
            Collections
                    .sort(mappingList,
                            new Comparator<Map.Entry<String, String>>() {
                                public int compare(Map.Entry<String, String> m1,
                                                   Map.Entry<String, String> m2) {
                                    return m1
                                            .getKey()
                                            .toString()
                                            .compareTo(
                                                    m2.getKey().toString());
                                }
                            });
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> entry : mappingList) {
                if (entry.getKey() == null && entry.getKey() == "")
                    continue;
                String k = entry.getKey();
                String v = entry.getValue();
                if (v == "" || v == null)
                    continue;
                s.append(k + "=" + v + "&");
            }
            // Removes the final ampersand. If no entry was appended this throws, and the catch
            // turns that into a null result.
            String stringA = s.substring(0, s.length() - 1);
            return EncryptUtils.md5(stringA.toString() + "&key="+key).toUpperCase();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Fixed-rate schedule: the first run comes five seconds after this call, then one every five
     * seconds until onDestroy shuts the scheduler down. onCreate must have created the scheduler
     * before this is called.
     */
    public void startPolling() {
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                queryPayStatus();
            }
        }, 5000, 5000, TimeUnit.MILLISECONDS);
    }
}
