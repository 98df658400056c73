/*
 * Part of a small working replacement for the HTTP client library that the ad SDK calls under
 * one-letter names (the library is not served). Requests run on OkHttp; only the members the SDK
 * calls are here.
 */
package h.a.a.f0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a network; requests fail at once without one. */
public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
