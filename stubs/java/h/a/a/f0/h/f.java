/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.f0.h;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and its status under the given tag, when enabled. */
public class f implements Interceptor {

    private final String tag;
    private final boolean enabled;

    public f(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (enabled) {
            Log.i(tag, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
