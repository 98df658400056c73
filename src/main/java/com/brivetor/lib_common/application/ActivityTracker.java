/*
 * Application lifecycle and memory callbacks that keep ActivityStack in step with the app's
 * activities, log page views and report foreground and background changes. Creating an activity
 * while the home receiver is unregistered registers it; destroying one removes it from the stack
 * and, once the stack list is empty, unregisters that receiver and ends the statistics page. Each
 * resume marks the current activity and records page info from the PageInfoProvider, and the first
 * resume calls onForeground; a UI_HIDDEN trim calls onBackground and rearms it. Activities
 * implementing BooleanCallback get network changes from resume until stop or destroy.
 */
package com.brivetor.lib_common.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogUtils;

import com.prisazo.statistics.StatisticsDelegate;
import com.brivetor.lib_common._base.broadcast_receiver.manager.ReceiverRegistry;
import com.brivetor.lib_common._base.universal.UniteLogRecorder;
import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.helper2.PageInfoProvider;
import com.brivetor.lib_common.listener.BooleanCallback;
import com.brivetor.lib_common.ui.activity.BaseSplashActivity;
import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;
import com.brivetor.lib_member.PayConfig;
import com.brivetor.lib_member.act.MBaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

class ActivityTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private final String                TAG = ActivityTracker.class.getSimpleName();
    /**
     * True from the first resume until onTrimMemory reports UI_HIDDEN, so onForeground fires once
     * per foreground period, not on every resume.
     */
    private       boolean statsStarted      = false;
    /**
     * Whether the home receiver is registered; set on activity creation, cleared when the stack
     * list empties.
     */
    private       boolean registered;
    private final ForegroundListener    callback;
    private final UniteLogRecorder      pageTracker;
    private       PageInfoProvider      listener;
    private final ReceiverRegistry      broadcastRegistry;

    /**
     * The application must be an AppCommon because of the cast; the network receiver is registered
     * once, here at construction.
     */
    public ActivityTracker(Application application, ForegroundListener callback) {
        this.pageTracker = ((AppCommon) application).getLogHelper();
        broadcastRegistry = ReceiverRegistry.getInstance();
        broadcastRegistry.registerNetworkReceiver(AppCommon.getInstance());
        this.callback = callback;
    }

    public void setListener(PageInfoProvider listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        LogUtils.info(TAG, "onActivityCreated: " + activity.getClass().getName());
        try {
            ActivityStack.getInstance().addActivity(activity);
            if (!registered) {
                registered = true;
                broadcastRegistry.registerHomeReceiver(AppCommon.getInstance());
            }
            if (activity instanceof BaseSplashActivity) {
                // Every splash creation replaces AppConfig.deviceCode with a fresh random UUID.
                AppConfig.deviceCode = UUID.randomUUID().toString();
            }
        } catch (Exception e) {
            LogUtils.errorWithStack("record", e);
        }

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removing first keeps the destroyed activity out of the emptiness check below; entries
        // for collected activities are never removed, so the list can stay non-empty with no live
        // activity.
        ActivityStack.getInstance().removeActivity(activity);
        ArrayList<WeakReference<Activity>> activities = ActivityStack.getInstance().getActivities();
        // The else-if lets BooleanCallback win: an activity of the listed types that also
        // implements it sends no broadcast. The broadcast reaches only receivers holding
        // PayConfig.BROADCAST_PERMISSION_DISC.
        if (activity instanceof BooleanCallback) {
            ReceiverRegistry.getInstance().removeNetworkListener((BooleanCallback) activity);
        } else if (activity instanceof EPGWebviewActivity || activity instanceof EPGWebviewActivity || activity instanceof MBaseActivity) {
            Intent intent = new Intent("destoryAndAuth");
            intent.putExtra("data", true);
            activity.sendBroadcast(intent, PayConfig.BROADCAST_PERMISSION_DISC);
        }

        if (activities != null && activities.size() <= 0) {
            try {
                if (registered) {
                    registered = false;
                    broadcastRegistry.unregisterHomeReceiver(AppCommon.getInstance());
                }
                StatisticsDelegate.getInstance().recordPageEnd();
            } catch (Exception ignore) {
            }
            LogUtils.info(TAG, "onActivityDestroyed: " + activity.getClass().getName());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ActivityStack.getInstance().setCurrentActivity(activity);
        // listener must be set through setListener before the first resume, as it is used without
        // a null check; the array needs at least three elements, and an empty first element skips
        // page logging.
        String[] pageInfo = listener.getPageInfo(activity, "");
        if (!TextUtils.isEmpty(pageInfo[0])) {
            pageTracker.recordLog(pageInfo[0], pageInfo[1], pageInfo[2]);
            StatisticsDelegate.getInstance().recordPageStart(activity, pageInfo[0]);
        }
        if (!statsStarted) {
            statsStarted = true;
            callback.onForeground();
        }

        if (activity instanceof BooleanCallback) {
            broadcastRegistry.setNetworkListener((BooleanCallback) activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof BooleanCallback) {
            broadcastRegistry.removeNetworkListener((BooleanCallback) activity);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_UI_HIDDEN, sent when the whole UI leaves view, counts as going to the
        // background and rearms onForeground for the next resume.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            statsStarted = false;
            callback.onBackground();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {


    }
}
