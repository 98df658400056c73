/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

import okhttp3.Headers;

/** A converted response: status code, headers, the raw body, and the success or failure value. */
public class k<S, F> {

    private final int code;
    private final Headers headers;
    private final boolean fromCache;
    private final String json;
    private final S succeed;
    private final F failed;

    private k(b<S, F> builder) {
        code = builder.code;
        headers = builder.headers;
        fromCache = builder.fromCache;
        json = builder.json;
        succeed = builder.succeed;
        failed = builder.failed;
    }

    public static <S, F> b<S, F> e() {
        return new b<>();
    }

    /** The HTTP status code. */
    public int a() {
        return code;
    }

    /** The failure value, null on success. */
    public F b() {
        return failed;
    }

    /** Whether the request succeeded: a 2xx status and no failure. */
    public boolean c() {
        return code >= 200 && code < 300 && failed == null;
    }

    /** The success value. */
    public S d() {
        return succeed;
    }

    public static class b<S, F> {
        private int code;
        private Headers headers;
        private boolean fromCache;
        private String json;
        private S succeed;
        private F failed;

        public b<S, F> a(int code) {
            this.code = code;
            return this;
        }

        public b<S, F> a(Headers headers) {
            this.headers = headers;
            return this;
        }

        public b<S, F> a(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        public b<S, F> a(String json) {
            this.json = json;
            return this;
        }

        public b<S, F> b(S succeed) {
            this.succeed = succeed;
            return this;
        }

        public b<S, F> a(F failed) {
            this.failed = failed;
            return this;
        }

        public k<S, F> a() {
            return new k<>(this);
        }
    }
}
