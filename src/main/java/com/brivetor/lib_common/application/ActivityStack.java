/*
 * Process-wide registry of live activities, held weakly so destroyed ones can be collected, with
 * lookup and finish by class simple name and a full shutdown path. ActivityTracker adds and
 * removes entries and marks the current activity from lifecycle callbacks; CrashHandler reads the
 * current activity and calls exitApp. Matching uses simple names, so classes with equal simple
 * names in different packages are treated alike.
 */
package com.brivetor.lib_common.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.util.LogUtils;

import com.brivetor.lib_common.ui.epg.EPGWebviewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static final String TAG = "d";
    /**
     * Insertion-ordered; addActivity keeps one entry per instance, and entries whose activity was
     * collected stay until the list is cleared.
     */
    private final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Removes only the first live entry equal to the argument. The break right after remove is
     * needed because continuing a for-each over a modified ArrayList throws
     * ConcurrentModificationException.
     */
    public void removeActivity(Activity activity) {
        for (final WeakReference<Activity> it : activities) {
            Activity instance = it.get();
            if (instance != null && instance.equals(activity)) {
                activities.remove(it);
                break;
            }
        }
    }

    /**
     * Adds only if no live entry already equals the activity, so a second call keeps a single
     * entry; a null argument is stored as an empty reference that every lookup here skips.
     */
    public void addActivity(Activity activity) {
        final WeakReference<Activity> instance = new WeakReference<>(activity);
        for (final WeakReference<Activity> it : activities) {
            Activity activity1 = it.get();
            if (activity1 != null && activity1.equals(activity)) {
                return;
            }
        }
        activities.add(instance);
    }

    /**
     * Returns the first live entry whose class simple name matches, or null when none does.
     */
    public Activity getActivity(Class<? extends Activity> activityClass) {
        for (WeakReference<Activity> webReference : activities) {
            if (webReference.get() != null && TextUtils.equals(webReference.get().getClass().getSimpleName(), activityClass.getSimpleName())) {
                return webReference.get();
            }
        }
        return null;
    }

    /**
     * Returns the internal list itself, so callers see and change the same contents.
     */
    public ArrayList<WeakReference<Activity>> getActivities() {
        return activities;
    }

    /**
     * Kills every process the ActivityManager reports other than this one, then this process; a
     * null report is treated as an empty list.
     */
    public void killProcesses() {
        ActivityManager am = (ActivityManager) AppCommon.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        if (infoList == null) infoList = new ArrayList<>();

        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            // 结束除当前进程外的其他进程
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }

        // 结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Null if no activity was set or the resumed activity has been collected.
     */
    public Activity getCurrentActivity() {
        if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        }
        return null;
    }

    /**
     * 结束应用
     */
    public void exit() {
        exitApp();
    }

    public Activity getActivity(String activityName) {
        for (WeakReference<Activity> webReference : activities) {
            if (webReference.get() != null && TextUtils.equals(webReference.get().getClass().getSimpleName(), activityName)) {
                return webReference.get();
            }
        }
        return null;
    }

    public void setCurrentActivity(Activity currentActivity) {
        if (currentActivity == null) {
            this.currentActivity = null;
        } else {
            this.currentActivity = new WeakReference<>(currentActivity);
        }
    }

    public void finishActivity(Class<? extends Activity> activityClass) {
        for (WeakReference<Activity> webReference : activities) {
            if (webReference.get() != null && TextUtils.equals(webReference.get().getClass().getSimpleName(), activityClass.getSimpleName())) {
                webReference.get().finish();
                break;
            }
        }
    }

    /**
     * Finishes every live, not-yet-finishing activity except the first instance of the given
     * class, then rebuilds the list with only that survivor. If no instance exists, exceptActivity
     * is null, so every activity is finished and the list keeps one empty reference.
     */
    public void finishAllExcept(Class<? extends Activity> except) {
        Activity exceptActivity = getActivity(except);
        for (WeakReference webReference : activities) {
            if (webReference.get() != null && !((Activity) webReference.get()).isFinishing() && webReference.get() != exceptActivity) {
                ((Activity) webReference.get()).finish();
            }
        }
        activities.clear();
        addActivity(exceptActivity);
    }


    /**
     * Finishes only the first match by simple name.
     */
    public void finishActivity(String activityName) {
        for (WeakReference<Activity> webReference : activities) {
            if (webReference.get() != null && TextUtils.equals(webReference.get().getClass().getSimpleName(), activityName)) {
                webReference.get().finish();
                break;
            }
        }
    }

    /**
     * Broadcasts the EPG finish action from each live activity and finishes it, logging any
     * exception. Finished activities stay listed until destroyed, so the by-name finish after the
     * loop still reaches EPGWebviewActivity if the loop stopped early.
     */
    public void exitApp() {
        LogUtils.info(TAG, "exit: ");
        try {
            for (WeakReference<Activity> activity : activities) {
                if (activity.get() != null) {
                    activity.get().sendBroadcast(new Intent(EPGWebviewActivity.ACTION_FINISH));
                    activity.get().finish();
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithStack("exit error", e);
        }
        finishActivity(EPGWebviewActivity.class.getSimpleName());
        // new Handler() binds to the calling thread's Looper, so exitApp must run on a thread that
        // has one; the 500 ms delay lets the finish calls and broadcasts be handled before the
        // process is killed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killProcesses();
            }
        }, 500);
    }

}
