package com.prisazo.ad.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain GET for the web pages' bridge (AppJavaScriptDelegate.getHttpClient).
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface GetCallback {
        /**
         * On the main thread: the HTTP status (0 when no answer came), the body or the error
         * message, and {callback function name, its parameters} (no name: the page's doGet is
         * called; the parameters are the url).
         */
        void onResult(int code, String msg, String[] funAndParamsName);
    }

    public static void doGet(String url, GetCallback callback) {
        String[] funAndParamsName = {null, url};
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.onResult(0, e.getMessage(), funAndParamsName));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onResult(0, e.getMessage(), funAndParamsName));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                mainHandler.post(() -> callback.onResult(code, body, funAndParamsName));
            }
        });
    }
}
