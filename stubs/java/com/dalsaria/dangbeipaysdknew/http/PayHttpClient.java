package com.dalsaria.dangbeipaysdknew.http;

import com.dalsaria.dangbeipaysdknew.model.PayQRInfo;

/**
 * Stand-in for the pay SDK's client of its billing server, which can't be had here. It asks no
 * server and answers that no pay code is available, so nothing can be paid through it.
 */
public class PayHttpClient {

    public static PayQRInfo fetchPayQRInfo(String productId, String productName, String price, String productDesc,
                                           String notifyUrl, String userId, String deviceId, String channel,
                                           String appId, String sign, String payType, String extra) {
        return new PayQRInfo(1, "pay service not available", null);
    }
}
