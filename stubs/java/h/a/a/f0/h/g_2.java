/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.f0.h;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Follows redirects, up to five; 303 and a redirected POST become a GET. */
public class g_2 implements Interceptor {

    private static final int MAX = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        for (int n = 0; n < MAX && response.isRedirect(); n++) {
            String location = response.header("Location");
            HttpUrl target = location == null ? null : request.url().resolve(location);
            if (target == null) {
                break;
            }
            Request.Builder next = request.newBuilder().url(target);
            int code = response.code();
            if (code == 303 || ((code == 301 || code == 302) && !"GET".equals(request.method()))) {
                next.method("GET", null);
            }
            response.close();
            request = next.build();
            response = chain.proceed(request);
        }
        return response;
    }
}
