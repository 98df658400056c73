/*
 * Listens for connectivity broadcasts and, while a non-splash activity is in front, keeps a
 * network-error dialog on screen until the active network reports connected. onReceive reads the
 * active NetworkInfo, stores the result in the static connected flag, tells the one weakly held
 * BooleanCallback, then shows or hides the dialog. The dialog's confirm button re-checks that same
 * flag, and its cancel button opens Wi-Fi settings. Because the flag is static, every instance of
 * this receiver reads and writes one shared value.
 */
package com.brivetor.lib_common._base.broadcast_receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.listener.BooleanCallback;
import com.brivetor.lib_common.view.dialogs.ConfirmDialog;
import com.brivetor.lib_common.view.dialogs.NetworkErrorDialog;

import java.lang.ref.WeakReference;

import app.util.LogUtils;
import app.util.LogUtils2;

/**
 * 网络状态广播
 */
public class NetWorkStateReceiver extends BroadcastReceiver {


    private final String TAG = NetWorkStateReceiver.class.getSimpleName();

    /**
     * Static, so it is shared across receiver instances and is read later by the dialog's confirm
     * handler, which may run long after the broadcast that set it.
     */
    private static boolean connected = true;

    /**
     * Held weakly so registering a callback does not keep its owner alive; only one callback is
     * kept, and a new one replaces the old.
     */
    private WeakReference<BooleanCallback> listenerRef;

    private NetworkErrorDialog noNetDialog;


    private void hideNoNetDialog() {
        LogUtils.info(TAG, "hideNoNet: ");
        // Dismisses only when connected is true, so a late call after the network dropped again
        // leaves the dialog up.
        if (noNetDialog != null && noNetDialog.isShowing() && connected) {
            noNetDialog.dismiss();
        }
    }

    private void showNoNetDialog() {
        // Set here as well so the confirm handler sees false even if this method is reached
        // without onReceive having set it.
        connected = false;
        // Avoids stacking a second dialog while one is already visible.
        if (noNetDialog != null && noNetDialog.isShowing()) {
            return;
        }

        LogUtils.info(TAG, "showNoNet: ");
        // A new dialog is built each time the previous one is not showing, and it is attached to
        // whichever activity is on top at this moment.
        noNetDialog = new NetworkErrorDialog(
                ActivityStack.getInstance().getCurrentActivity()
                , new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtils.info(TAG, "onOK: ");
                // Confirm does not close the dialog while offline: it shows it again, so it only
                // goes away once the flag is true.
                if (!connected) {
                    noNetDialog.show();
                } else {
                    noNetDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                try {
                    // Opens system Wi-Fi settings as a new task; a SecurityException gets a toast
                    // asking for manual setup, and any other failure gets a generic toast.
                    Intent dialogIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStack.getInstance().getCurrentActivity().startActivity(dialogIntent);
                } catch (SecurityException e) {
                    LogUtils2.showToast(ActivityStack.getInstance().getCurrentActivity(), "系统不允许打开设置，请退出应用手动设置网络");
                } catch (Exception e) {
                    LogUtils2.showToast(ActivityStack.getInstance().getCurrentActivity(), "打开系统设置页面失败");
                }

            }
        }, R.style.BaseDialog);
        noNetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        if (!noNetDialog.isShowing()) {
            LogUtils.info(TAG, "showNoNet: show");
            noNetDialog.show();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.info(TAG, "onReceive: " + intent.getAction());
        // With monitoring turned off in config, nothing past the log line runs: no callback and no
        // dialog.
        if (AppConfig.isNetworkMonitorDisabled()) return;

        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();

        // Nothing is shown when there is no foreground activity or while the splash screen is in
        // front; the splash check is a substring test on simple class names.
        if (currentActivity == null ||
                currentActivity.getClass().getSimpleName().contains(
                        AppCommon.getInstance().getActivityRouter().splashActivityClass().getSimpleName())) {
            return;
        }

        //如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || "com.brivetor.lyh.Net".equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取当前网络（包括有线无线）
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A null active network and a present but not-connected one are both treated as
            // offline; the callback hears the result before the dialog appears.
            if (networkInfo == null || !networkInfo.isConnected()) {
                //没有网络
                connected = false;
                notifyListener(connected);
                showNoNetDialog();
            } else {
                //有网络
                connected = true;
                notifyListener(connected);
                if (currentActivity != null) {
                    // If the front activity is finishing, the callback still hears about the
                    // reconnect but the dialog is left as it is.
                    if (currentActivity.isFinishing()) return;
                }
                hideNoNetDialog();
            }
        }
    }

    private void notifyListener(boolean isNetOk) {
        if (listenerRef != null) {
            BooleanCallback listener = listenerRef.get();
            if (listener != null)
                listener.onResult(isNetOk);
        }
    }


    public void setListener(BooleanCallback listener) {
        if (null == listener) return;
        this.listenerRef = new WeakReference<>(listener);
    }


    /**
     * Clears whatever callback is held, for any non-null argument.
     */
    public void removeListener(BooleanCallback listener) {
        if(null == listener) return ;
        clearListener();
    }

    public void clearListener() {
        if (null != listenerRef) {
            listenerRef.clear();
            listenerRef = null;
        }
    }
}
