/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps the cookies that servers set, for the life of the app, and sends them back. */
public class d implements CookieJar {

    private final List<Cookie> cookies = new ArrayList<>();

    /** A builder for the store; d.a(context).a() gives the store. */
    public static d a(Context context) {
        return new d();
    }

    public d a() {
        return this;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            for (int n = cookies.size() - 1; n >= 0; n--) {
                Cookie old = cookies.get(n);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    cookies.remove(n);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int n = cookies.size() - 1; n >= 0; n--) {
            Cookie cookie = cookies.get(n);
            if (cookie.expiresAt() <= now) {
                cookies.remove(n);
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
