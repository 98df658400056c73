/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.i;

import h.a.a.r;
import h.a.a.s;
import h.a.a.t;
import h.a.a.z;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A POST request. With a JSON body set, the parameters go in the URL's query; without one they
 * are the form body.
 */
public class h_2 {

    public static class b {
        private final String url;
        private final List<Map.Entry<String, String>> params = new ArrayList<>();
        private r body;
        private Object tag;
        private String uuid;
        private int timeoutMillis;

        public b(String url) {
            this.url = url;
        }

        public b a(String key, String value) {
            params.add(new java.util.AbstractMap.SimpleEntry<>(key, value));
            return this;
        }

        public b a(String key, long value) {
            return a(key, String.valueOf(value));
        }

        public b a(String key, int value) {
            return a(key, String.valueOf(value));
        }

        public b a(String key, boolean value) {
            return a(key, String.valueOf(value));
        }

        public b a(String key, double value) {
            return a(key, String.valueOf(value));
        }

        public b a(String key, List<?> values) {
            for (Object value : values) {
                a(key, String.valueOf(value));
            }
            return this;
        }

        /** Connect and read timeout of this request. */
        public b a(int timeout, TimeUnit unit) {
            timeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        /** The tag that s.a(tag) cancels it by. */
        public b a(Object tag) {
            this.tag = tag;
            return this;
        }

        /** The uuid the response is reported under. */
        public b a(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public b a(r body) {
            this.body = body;
            return this;
        }

        /** Sends the request; the callback hears of it on the main thread. */
        public <S, F> void a(final e<S, F> callback) {
            final t config = s.config();
            s.post(callback::e);
            final Request request;
            try {
                request = build();
            } catch (IllegalArgumentException e) {
                fail(callback, e);
                return;
            }
            if (config.network() != null && !config.network().isAvailable()) {
                fail(callback, new IOException("no network"));
                return;
            }
            OkHttpClient client = config.client();
            if (timeoutMillis > 0) {
                client = client.newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
            }
            final Type[] types = types(callback);
            Call call = client.newCall(request);
            s.track(tag, call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    s.untrack(tag, call);
                    if (call.isCanceled()) {
                        s.post(() -> {
                            callback.c();
                            callback.d();
                        });
                    } else {
                        fail(callback, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    s.untrack(tag, call);
                    k<S, F> result;
                    try {
                        result = convert(config.converter(), types, new z(response, uuid));
                    } catch (IOException | RuntimeException e) {
                        fail(callback, e);
                        return;
                    } finally {
                        response.close();
                    }
                    s.post(() -> {
                        callback.a(result);
                        callback.d();
                    });
                }
            });
        }

        private Request build() {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("not a URL: " + url);
            }
            Request.Builder builder = new Request.Builder();
            if (body != null) {
                HttpUrl.Builder query = parsed.newBuilder();
                for (Map.Entry<String, String> param : params) {
                    query.addQueryParameter(param.getKey(), param.getValue());
                }
                builder.url(query.build()).post(body.body());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params) {
                    form.add(param.getKey(), param.getValue());
                }
                builder.url(parsed).post(form.build());
            }
            return builder.build();
        }

        @SuppressWarnings("unchecked")
        private static <S, F> k<S, F> convert(f converter, Type[] types, z response) throws IOException {
            if (converter != null) {
                return converter.a(types[0], types[1], response, true);
            }
            String text = response.d().string();
            k.b<S, F> builder = k.<S, F>e().a(response.e()).a(response.g()).a(text);
            if (types[0] == String.class) {
                builder.b((S) text);
            }
            return builder.a();
        }

        private static <S, F> void fail(e<S, F> callback, Exception e) {
            s.post(() -> {
                callback.a(e);
                callback.d();
            });
        }

        /** The success and failure types that the callback's class gives e. */
        private static Type[] types(Object callback) {
            Class<?> c = callback.getClass();
            while (c != null && c != Object.class) {
                Type parent = c.getGenericSuperclass();
                if (parent instanceof ParameterizedType) {
                    Type[] args = ((ParameterizedType) parent).getActualTypeArguments();
                    Type raw = ((ParameterizedType) parent).getRawType();
                    if (raw == i.class) {
                        return new Type[]{args[0], String.class};
                    }
                    if (raw == e.class) {
                        return new Type[]{args[0], args[1]};
                    }
                }
                c = c.getSuperclass();
            }
            return new Type[]{Object.class, String.class};
        }
    }
}
