package com.brivetor.lib_common._base.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivetor.lib_common.application.ActivityStack;

import app.util.LogUtils;

/**
 * Watches the system-dialog broadcast that ReceiverRegistry registers it for; a press of the Home
 * key (reason "homekey") ends the app.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private final String TAG = HomeWatcherReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        LogUtils.info(TAG, "onReceive: action = " + intent.getAction() + ", reason = " + reason);
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(reason)) {
            ActivityStack.getInstance().exit();
        }
    }
}
