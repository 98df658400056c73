/*
 * Builds a signed GET address for one video cloud action on a video. The parameters are kept
 * sorted by key and percent-encoded into a query. That query is signed with the secret from
 * ConstantAliVaule, and the signature is appended last. Each call draws a fresh nonce, and the key
 * and timestamp must be set in ConstantAliVaule beforehand.
 */
package com.brivetor.process.utils;

import android.util.Base64;

import com.brivetor.process.constant.ConstantAliVaule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the signed GET address of a video cloud (VOD) action for a video, with the key and
 * timestamp of ConstantAliVaule (HMAC-SHA1 signature of the sorted query).
 */
public class AliVcUtil {
    private static final String HOST = "http://vod.cn-shanghai.aliyuncs.com/?";

    public String get(String action, String videoId) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // TreeMap keeps the keys in sorted order, which both the signed text and the sent query
        // follow.
        Map<String, String> params = new TreeMap<>();
        params.put("Action", action);
        params.put("VideoId", videoId);
        params.put("Format", "JSON");
        params.put("Version", "2017-03-21");
        params.put("AccessKeyId", ConstantAliVaule.accessKeyId);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        // A new random nonce on each call gives two calls with the same timestamp different
        // signatures.
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", ConstantAliVaule.timestamp);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        // The query is encoded a second time here, so each "&" between pairs becomes %26 and "/"
        // becomes %2F in the text that is signed.
        String toSign = "GET&" + encode("/") + "&" + encode(query.toString());
        Mac mac = Mac.getInstance("HmacSHA1");
        // The signing key is the secret followed by "&".
        mac.init(new SecretKeySpec((ConstantAliVaule.secret + "&").getBytes("UTF-8"), "HmacSHA1"));
        // NO_WRAP keeps the Base64 text on one line so no newline enters the address.
        String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);
        return HOST + query + "&Signature=" + encode(signature);
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // Turns URLEncoder's form encoding into strict percent encoding: "a b*~" first gives
        // "a+b*%7E", then "a%20b%2A~". A null value is encoded as empty.
        return URLEncoder.encode(value == null ? "" : value, "UTF-8")
                .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
