/*
 * Holds one network-state receiver and one home-key receiver and registers each against a caller's
 * Context with its own intent filter. Listener calls are forwarded to the network receiver, so
 * callers set or clear its callback through this registry instead of touching the receiver.
 */
package com.brivetor.lib_common._base.broadcast_receiver.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.brivetor.lib_common._base.broadcast_receiver.HomeWatcherReceiver;
import com.brivetor.lib_common._base.broadcast_receiver.NetWorkStateReceiver;
import com.brivetor.lib_common.listener.BooleanCallback;

public class ReceiverRegistry {
    private static ReceiverRegistry instance;
    public final NetWorkStateReceiver networkReceiver;
    private final HomeWatcherReceiver homeReceiver;

    public ReceiverRegistry() {
        networkReceiver = new NetWorkStateReceiver();
        homeReceiver = new HomeWatcherReceiver();
    }

    /**
     * Created on first call without synchronization; the public constructor can still make
     * separate instances with their own receivers.
     */
    public static ReceiverRegistry getInstance() {
        if (instance == null) {
            instance = new ReceiverRegistry();
        }
        return instance;
    }

    public void registerNetworkReceiver(Context context) {
        IntentFilter network = new IntentFilter();
        // Only the platform connectivity action is in this filter.
        network.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, network);
    }

    public void unregisterHomeReceiver(Context context) {
        // The platform throws IllegalArgumentException when unregistering a receiver that is not
        // registered with this Context, so registerHomeReceiver has to come first.
        context.unregisterReceiver(homeReceiver);
    }

    public void removeNetworkListener(BooleanCallback listener) {
        networkReceiver.removeListener(listener);
    }

    public void registerHomeReceiver(Context context) {
        IntentFilter home = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeReceiver, home);
    }

    public void setNetworkListener(BooleanCallback listener) {
        networkReceiver.setListener(listener);
    }
}
