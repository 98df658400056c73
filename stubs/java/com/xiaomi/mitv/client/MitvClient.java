/*
 * Stand-in for the TV maker's pay client (a billing service that this machine can't have): just the
 * members the app calls. A short key is made for each order; every query answers unpaid.
 */
package com.xiaomi.mitv.client;

import com.xiaomi.mitv.entity.OrderInfoParam;
import com.xiaomi.mitv.exception.MitvCommonException;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class MitvClient {

    /** Result 1: the order is not paid (3 would be paid). */
    private static final int RESULT_NOT_PAID = 1;

    public static String createShortkey(OrderInfoParam order, int env, int timeout, boolean debug)
            throws MitvCommonException, UnsupportedEncodingException {
        if (order == null) {
            throw new MitvCommonException("no order");
        }
        String shortKey = UUID.randomUUID().toString().replace("-", "");
        return "{\"status\":0,\"data\":{\"shortKey\":\"" + shortKey + "\"}}";
    }

    public static String queryPayResult(int env, String shortKey, boolean debug) throws MitvCommonException {
        return "{\"status\":0,\"data\":{\"result\":" + RESULT_NOT_PAID + "}}";
    }
}
