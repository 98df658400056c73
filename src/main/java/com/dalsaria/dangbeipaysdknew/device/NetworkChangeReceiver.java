package com.dalsaria.dangbeipaysdknew.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast to one optional listener without inspecting the intent.
 * Setting a listener replaces the previous one, and when none is set, broadcasts are ignored.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public interface NetworkChangeListener {
        void onNetWorkStateChange();
    }

    private NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetWorkStateChange();
        }

    }
}
