/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a;

import android.os.Handler;
import android.os.Looper;

import h.a.a.c.m;
import h.a.a.i.h_2;
import h.a.a.i.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/** Entry point: the client's configuration, request and download builders, and cancel by tag. */
public class s {

    private static t config;
    private static final Map<Object, List<Call>> calls = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Sets the configuration that every later request uses. */
    public static void a(t config) {
        s.config = config;
    }

    public static t config() {
        if (config == null) {
            config = t.q().a();
        }
        return config;
    }

    /** A request whose body is JSON when one is given, or its parameters as a form. */
    public static h_2.b b(String url) {
        return new h_2.b(url);
    }

    /** A request that posts its parameters as a form. */
    public static l_2.b a(String url) {
        return new l_2.b(url);
    }

    /** Cancels every request and download started with this tag. */
    public static void a(Object tag) {
        List<Call> tagged;
        synchronized (calls) {
            tagged = calls.remove(tag);
        }
        if (tagged != null) {
            for (Call call : tagged) {
                call.cancel();
            }
        }
    }

    public static void track(Object tag, Call call) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            List<Call> list = calls.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                calls.put(tag, list);
            }
            list.add(call);
        }
    }

    public static void untrack(Object tag, Call call) {
        if (tag == null) {
            return;
        }
        synchronized (calls) {
            List<Call> list = calls.get(tag);
            if (list != null) {
                list.remove(call);
                if (list.isEmpty()) {
                    calls.remove(tag);
                }
            }
        }
    }

    /** Callbacks run on the main thread. */
    public static void post(Runnable runnable) {
        main.post(runnable);
    }

    /** Downloads to a file. */
    public static class a_2 {

        public static m.b a(String url) {
            return new m.b(url);
        }

        public static void a(Object tag) {
            s.a(tag);
        }
    }
}
