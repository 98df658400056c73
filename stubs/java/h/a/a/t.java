/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a;

import h.a.a.f0.a_2;
import h.a.a.i.f;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The client's configuration: timeouts, cookies, cache, network check, interceptors, converter. */
public class t {

    private final OkHttpClient client;
    private final a_2 network;
    private final f converter;

    private t(OkHttpClient client, a_2 network, f converter) {
        this.client = client;
        this.network = network;
        this.converter = converter;
    }

    public static b q() {
        return new b();
    }

    public OkHttpClient client() {
        return client;
    }

    public a_2 network() {
        return network;
    }

    public f converter() {
        return converter;
    }

    public static class b {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private a_2 network;
        private f converter;

        public b b(int readTimeout, TimeUnit unit) {
            builder.readTimeout(readTimeout, unit);
            return this;
        }

        public b a(int connectTimeout, TimeUnit unit) {
            builder.connectTimeout(connectTimeout, unit);
            return this;
        }

        public b a(CookieJar cookies) {
            builder.cookieJar(cookies);
            return this;
        }

        public b a(h.a.a.i.o.d cacheStore) {
            builder.cache(new Cache(new File(cacheStore.directory()), 10 * 1024 * 1024));
            return this;
        }

        public b a(a_2 network) {
            this.network = network;
            return this;
        }

        public b a(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public b a(f converter) {
            this.converter = converter;
            return this;
        }

        public t a() {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (interceptors.stream().anyMatch(i -> i instanceof h.a.a.f0.h.g_2)) {
                // The redirect interceptor follows them itself.
                builder.followRedirects(false).followSslRedirects(false);
            }
            return new t(builder.build(), network, converter);
        }
    }
}
