/*
 * Watches connectivity broadcasts and reports only changes between connected and disconnected. The
 * last state seen is kept in a static field, so it carries across receiver instances. Each change
 * is posted as a NetworkStates event on the default EventBus. When the connection is lost, the
 * receiver first opens the network screen through SkipNavigator from whatever activity is on top.
 */
package com.brivetor.lib_common.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.bean.NetworkStates;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
    String simpleName = NetWorkStateReceiver.class.getSimpleName();
    // 1：无网络，2：已连接
    private static int networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info(simpleName, "onReceive: " + intent.getAction());
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, so null is
            // treated the same as not connected.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                LogUtils.info(simpleName, "onReceive: " + true);
                // Repeated broadcasts for an unchanged state are dropped here, so subscribers see
                // one event per transition.
                if (networkState != 2) {
                    networkState = 2;
                    EventBus.getDefault().post(new NetworkStates(networkState));
                }
            } else {
                if (networkState != 1) {
                    LogUtils.info(simpleName, "onReceive: " + false);
                    networkState = 1;
                    Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                    // With no tracked foreground activity, the navigator is skipped but the event
                    // is still posted.
                    if (currentActivity != null) {
                        new SkipNavigator(currentActivity).openNetwork(currentActivity);
                    }
                    EventBus.getDefault().post(new NetworkStates(networkState));
                }
            }
        }
    }
}
