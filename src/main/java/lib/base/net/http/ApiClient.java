/*
 * Runs requests on one shared OkHttpClient and reports each outcome on the main looper. request
 * builds the Request, enqueue runs it asynchronously, and deliver posts the result. A URL that the
 * builder rejects also ends in deliver, as does a network failure, an HTTP error or a body that
 * cannot be read. deliver dismisses any loading dialog, then calls onError or onResponse, and
 * finally onAfter. The id passed to the callback is always 0.
 */
package lib.base.net.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client of the app: posts a bean as JSON (Gson) with OkHttp and hands the answer to a
 * ResponseCallback on the main thread. post, send, sendRequest, requestWithContext and postRequest
 * are the same request under the names the callers use.
 */
public class ApiClient {

    public static String productCode;
    public static String projectCode;
    private static String requestApi;

    /**
     * Content type of each POST body; OkHttp encodes the Gson text in the UTF-8 charset it names.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client for all calls, so OkHttp's connection pool and dispatcher are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Handler on the main looper; deliver posts through it so that callbacks and dialog dismissal
     * run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static void setRequestApi(String api) {
        requestApi = api;
    }

    /** GET of the url, without loading. */
    public static <T> void request(Context context, String url, ResponseCallback<T> callback) {
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL. The failure
        // goes to the callback with no call and no dialog, instead of being thrown at the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            deliver(null, null, e, callback, null);
            return;
        }
        // A plain GET, never with a loading dialog.
        enqueue(context, request, callback, false);
    }

    public static <T> void request(String url, Object bean, ResponseCallback<T> callback) {
        // Null context and an empty tag, so this POST never shows a dialog.
        request(null, url, "", bean, callback, false);
    }

    /** POST of bean as JSON to url; showLoading shows a ProgressDialog on an Activity until the answer. */
    public static <T> void request(Context context, String url, String tag, Object bean, ResponseCallback<T> callback, boolean showLoading) {
        Request request;
        try {
            // The bean is serialized with the shared Gson, so a null bean posts the text "null".
            // The tag is attached to the Request.
            request = new Request.Builder().url(url).tag(tag)
                    .post(RequestBody.create(JSON, gson.toJson(bean))).build();
        } catch (IllegalArgumentException e) {
            deliver(null, null, e, callback, null);
            return;
        }
        enqueue(context, request, callback, showLoading);
    }

    public static <T> void post(String url, Object bean, ResponseCallback<T> callback) {
        request(url, bean, callback);
    }

    public static <T> void post(Context context, String url, String tag, Object bean, ResponseCallback<T> callback, boolean showLoading) {
        request(context, url, tag, bean, callback, showLoading);
    }

    public static <T> void send(String url, Object bean, ResponseCallback<T> callback) {
        request(url, bean, callback);
    }

    public static <T> void sendRequest(String url, Object bean, ResponseCallback<T> callback) {
        request(url, bean, callback);
    }

    public static <T> void requestWithContext(Context context, String url, String tag, Object bean, ResponseCallback<T> callback, boolean showLoading) {
        request(context, url, tag, bean, callback, showLoading);
    }

    public static <T> void postRequest(Context context, String url, String tag, Object bean, ResponseCallback<T> callback, boolean showLoading) {
        request(context, url, tag, bean, callback, showLoading);
    }

    private static void enqueue(Context context, Request request, final ResponseCallback<?> callback, boolean showLoading) {
        // The dialog only appears for an Activity context, since a dialog needs an activity
        // window. Any other context, including null, runs without one.
        final ProgressDialog dialog = showLoading && context instanceof Activity
                ? ProgressDialog.show(context, null, null) : null;
        // OkHttp calls back on its dispatcher threads, so both callbacks only hand off to deliver.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, e, callback, dialog);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on every branch, which frees the connection
                // for reuse.
                try (ResponseBody body = response.body()) {
                    // isSuccessful means a 2xx code. For example, a 404 reaches onError as an
                    // IOException whose message ends with ": 404".
                    if (response.isSuccessful()) {
                        // string() reads the whole body and can throw IOException, which the catch
                        // below delivers as an error.
                        deliver(call, body.string(), null, callback, dialog);
                    } else {
                        deliver(call, null, new IOException("request failed , reponse's code is : " + response.code()), callback, dialog);
                    }
                } catch (IOException e) {
                    deliver(call, null, e, callback, dialog);
                }
            }
        });
    }

    private static void deliver(final Call call, final String response, final Exception error,
                                final ResponseCallback<?> callback, final ProgressDialog dialog) {
        // Order on the main thread: the dialog is dismissed first, then either onError or
        // onResponse runs, and onAfter always runs last.
        handler.post(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // With no callback, the dialog is still dismissed.
            if (callback == null) {
                return;
            }
            if (error != null) {
                // The call is null when the URL was rejected before any call existed.
                callback.onError(call, error, 0);
            } else {
                callback.onResponse(response, 0);
            }
            callback.onAfter(0);
        });
    }
}
