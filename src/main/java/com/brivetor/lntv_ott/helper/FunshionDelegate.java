/*
 * Runs a Funshion SDK purchase and watches its outcome by polling a status endpoint every 3
 * seconds on a single scheduled thread. Each poll fetches an encrypted key and decrypts it into
 * the static key field. It then encrypts a JSON request holding the package name and order code
 * with that key, posts it, and decrypts the reply's data into a status. A "success" status stops
 * polling, reports completion to the SDK, broadcasts "payAction" and finishes the activity; a
 * "failed" status stops polling and reports failure. The SDK's own failure and cancel callbacks
 * also shut the shared executor down.
 */
package com.brivetor.lntv_ott.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.funshion.sdk.api.FunSdkHelper;
import com.funshion.sdk.api.PayOrderData;
import com.funshion.sdk.api.callback.IFunInitCallback;
import com.funshion.sdk.api.callback.IFunPayOrderCallback;
import com.google.gson.Gson;
import com.brivetor.lib_common.bean.req.FunShionPayStatusReq;
import com.brivetor.lib_common.bean.response.FunshionPayResult;
import com.brivetor.lib_common.bean.response.FunshionResp;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_member.PayConfig;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.base.net.http.ApiClient;
import lib.base.util.CryptoUtil;
import app.util.LogUtils;
import lib.okhttp.api.core.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class FunshionDelegate {
    private static final String TAG = "FunshionDelegate";
    /**
     * Shared by createOrder, the SDK callbacks and the poll callbacks; each createOrder call
     * replaces it with a new single-thread scheduler.
     */
    static private ScheduledExecutorService mExecutor = null;

    /**
     * Public entry point; it only forwards to initPayHelper with the application context.
     */
    public static void initPay(Application application) {
        initPayHelper(application);
    }

    private static void initPayHelper(Context app) {
        FunSdkHelper funSdkHelper = FunSdkHelper.getInstance();
        funSdkHelper.testDebug(false);
        funSdkHelper.funInit(app, new IFunInitCallback() {
            @Override
            public void onInitSuccess(String content) {

            }

            @Override
            public void onInitFailed(int errorCode, String message) {
                // The init callback is not guaranteed to arrive on the main thread, so the toast
                // is posted through the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, "支付初始化失败，重新支付试试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Written by every status poll after decryption and read by the nested pay-status callback to
     * encrypt the request and decrypt the reply.
     */
    private static String key;


    /**
     * Holds no logic; polling is stopped only through mExecutor.shutdown calls in the payment
     * callbacks.
     */
    public static void destroy() {

    }


    /**
     * Starts polling before the SDK order is placed, so status checks run no matter how the SDK
     * callbacks turn out.
     */
    public static void createOrder(Activity context, String appOrderCode, String payPrice, String payGoodsId, String payGoodsName, String payCallbackUrl,
                                   Integer payPayPurchaseType, String phoneNo, String payDesc) {

        //每秒0.33次的频率发出
        mExecutor = Executors.newScheduledThreadPool(1);
        // The first check runs 3000 ms after scheduling, then one runs every 3000 ms (at 3 s, 6 s,
        // 9 s, …) until shutdown cancels the periodic task.
        mExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                toCheckPayStatus(appOrderCode, context);
            }
        }, 3000, 3000, TimeUnit.MILLISECONDS);

        // payPrice must be an integer string: "990" becomes 990, while "9.90" throws
        // NumberFormatException after polling has already been scheduled.
        PayOrderData payOrderData = new PayOrderData(UserSession.getMemberId(), appOrderCode, Integer.parseInt(payPrice),
                payGoodsId, payGoodsName, payCallbackUrl, payPayPurchaseType, 0, phoneNo, payDesc);

        FunSdkHelper.getInstance().funPayOrder(payOrderData, new IFunPayOrderCallback() {
            @Override
            public void onPayOrderSuccess(String orderNO) {
                // Only logs; the real outcome comes from the status polling.
                LogUtils.error(TAG, "onPayOrderSuccess--" + orderNO);
            }

            @Override
            public void onPayOrderFailed(int errorCode, String message) {

                LogUtils.error(TAG, "onPayOrderFaied--" + errorCode + "--" + message);
                // A failed SDK order ends polling for this order.
                mExecutor.shutdown();

            }

            @Override
            public void onPayOrderCancel(int errorCode) {

                LogUtils.error(TAG, "onPayOrderCancel--" + errorCode);
                // A user cancel ends polling the same way as a failure.
                mExecutor.shutdown();

            }
        });
    }

    /**
     * Each call makes two chained requests: one fetches the key, and once that succeeds one
     * queries the order status.
     */
    private static void toCheckPayStatus(String appOrderCode, Activity context) {
        ApiClient.request(context, "https://ja-tv.funshion.com/app/v1/game/key?appPkgName=com.brivetor.lntv_ott", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("jc", "onError: ");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("jc", "onResponse: " + response);


                FunshionResp funshionResp = new Gson().fromJson(response, FunshionResp.class);
                try {
                    // Gson returns null for an empty body, in which case this poll does nothing
                    // and the next one retries.
                    if (funshionResp != null) {
                        //获取到加密后的key
                        String en1 = funshionResp.getData();
                        //公共的密匙
                        String public_key = "YOUR_PUBLIC_KEY";
                        //解密出key
                        en1 = CryptoUtil.decryptString(en1, public_key);
                        // The decrypted key is kept in the static field so the inner status
                        // callback, on another thread, can use it.
                        key = en1;


                        Log.e("jc", "key obtained");

                        // This plain request is never sent; its JSON is only the plaintext that
                        // gets encrypted into the sign of the request built below.
                        FunShionPayStatusReq funShionPayStatusReq = new FunShionPayStatusReq();
                        //设置包名
                        funShionPayStatusReq.setAppPkgName("com.brivetor.lntv_ott");
                        //设置订单号
                        funShionPayStatusReq.setAppOrderCode(appOrderCode);
                        Log.e("jc", "加密前: " + new Gson().toJson(funShionPayStatusReq));

                        Log.e("jc", "加密后: " + new String(CryptoUtil.encode(CryptoUtil.encrypt(new Gson().toJson(funShionPayStatusReq), key))));
                        FunShionPayStatusReq funShionPayStatusRequest = new FunShionPayStatusReq();
                        //设置包名
                        funShionPayStatusRequest.setAppPkgName("com.brivetor.lntv_ott");
                        //设置加密参数
                        funShionPayStatusRequest.setSign(new String(CryptoUtil.encode(CryptoUtil.encrypt(new Gson().toJson(funShionPayStatusReq), key))));
                        // Decrypts the sign back for the log, checking that encrypt and encode
                        // round-trip with the same key.
                        Log.e("jc", "解密: " + new String(CryptoUtil.decrypt(CryptoUtil.decode(funShionPayStatusRequest.getSign()), key)));


                        OkHttpClient client = new OkHttpClient();
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , new Gson().toJson(funShionPayStatusRequest));

                        Log.e("jc", "最终请求参数: " + new Gson().toJson(funShionPayStatusRequest));

                        // The body sent is the outer request: package name plus the encrypted
                        // sign, as JSON.
                        Request request = new Request.Builder()
                                .url("https://ja-tv.funshion.com/app/v1/pay/status")
                                .post(body)
                                .build();

                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.e("jc", "onFailure: " + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String paycallback = new String(response.body().bytes());
                                Log.e("jc", "支付结果 " + paycallback);
                                // The reply's data field is encrypted with the same key fetched in
                                // this poll and must be decoded before decryption.
                                FunshionResp payStatus = new Gson().fromJson(paycallback, FunshionResp.class);
                                try {
                                    String b = new String(CryptoUtil.decrypt(CryptoUtil.decode(payStatus.getData()), key));
                                    Log.e("jc", "最终支付状态 " + b);

                                    //解析是否支付成功
                                    FunshionPayResult payResult = new Gson().fromJson(b, FunshionPayResult.class);
                                    // Statuses other than "success" and "failed" change nothing,
                                    // so a pending order is checked again on the next tick; a null
                                    // status throws and is swallowed by the catch.
                                    if (payResult.getStatus().equals("success")) {
                                        // shutdown cancels later periodic runs; this callback
                                        // still finishes its own work.
                                        mExecutor.shutdown();
                                        FunSdkHelper.getInstance().funOnPayOrderCompleted(true);
                                        //通知支付状态
                                        Intent intent = new Intent("payAction");
                                        intent.putExtra("data", true);
                                        // Only receivers holding the PayConfig permission get the
                                        // payment result.
                                        context.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
                                        // OkHttp callbacks run on a background thread, so the
                                        // toast is switched onto the UI thread.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        context.finish();
                                    } else if (payResult.getStatus().equals("failed")) {
                                        // On failure no broadcast is sent and the activity is left
                                        // open.
                                        context.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        mExecutor.shutdown();
                                        FunSdkHelper.getInstance().funOnPayOrderCompleted(false);
                                    }
                                } catch (Exception e) {
                                    // Any parse or decrypt error only prints a trace; polling
                                    // continues with the next tick.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
