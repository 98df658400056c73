/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.f0.h;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Tries a request again, up to the given number of times, when it fails to connect or read. */
public class h_2 implements Interceptor {

    private final int retries;

    public h_2(int retries) {
        this.retries = retries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                if (chain.call().isCanceled()) {
                    throw e;
                }
                last = e;
            }
        }
        throw last;
    }
}
