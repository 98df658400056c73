package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.text.TextUtils;

import com.dalsaria.dangbeipaysdknew.http.PayHttpClient;
import com.dalsaria.dangbeipaysdknew.http.PayLogUtils;
import com.dalsaria.dangbeipaysdknew.model.PayQRInfo;

/**
 * Static entry points for the payment window. getPayQRInfo fetches a payment QR code URL on a new
 * thread and reports either the URL or an error through the callback. closePayWindow finishes the
 * current payment activity if one exists. The last fetched response is kept in a static field that
 * every call shares.
 */
public class DalsaRiaPayManager {
    private static final String LOG_TAG = "DalsaRiaPayManager";

    private static PayQRInfo payInfo;

    public static void closePayWindow() {
        try {
            // getInstance may return null when no payment activity is alive, and then there is
            // nothing to close.
            Activity activity = DalsaRiaPayActivity.getInstance();
            if (activity == null) return;

            activity.finish();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static void getPayQRInfo(final String productId, final String productName,
                                    final String price,
                                    final String productDesc,
                                    final String notifyUrl,
                                    final String userId,
                                    final String deviceId,
                                    final String channel,
                                    final String appId,
                                    final String sign,
                                    final String payType,
                                    final String extra,
                                    final DalsaRiaPayQRInterface callback) {
        // 在子线程中获取二维码，结果通过 callback 返回

        Thread payQrCodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With no callback there is nowhere to report a result, so the request is skipped
                // entirely.
                if (callback == null) return;

                try {
                    // The blocking request runs here on the worker thread, and its result is
                    // stored in the shared static payInfo.
                    payInfo = PayHttpClient.fetchPayQRInfo(productId, productName, price,productDesc,notifyUrl, userId, deviceId, channel, appId, sign, payType, extra);

                    if (payInfo == null) {
                        callback.onCallError("********返回 payQRInfo 为空");
                        return;
                    }

                    // Code 0 counts as success. Any other code reports the server message, or the
                    // literal "error" when that message is null.
                    if (payInfo.getCode() == 0 //标识为成功
                    ) {
                        if (payInfo.getData() == null || TextUtils.isEmpty(payInfo.getData().getUrl())) {
                            callback.onCallError("********返回二维码 url 为空");
                            return;
                        }

                        // Callback methods run on this worker thread, not the main thread, so a
                        // caller that needs the UI must post the work there.
                        callback.onCallBack(payInfo.getData().getUrl());

                    } else {
                        String msg =payInfo.getMessage();
                        if(msg != null){
                            callback.onCallError(msg);
                        }else{
                            callback.onCallError("error");
                        }
                    }
                } catch (Exception ex) {
                    PayLogUtils.e(ex.toString());
                    callback.onCallError(ex.toString());
                }
            }
        });

        payQrCodeThread.start();

    }
}
