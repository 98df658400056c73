/*
 * Static helpers that read app and process facts through the context held by DRADSDK or passed in:
 * the app version name, the package name, and whether the caller runs on the main thread or in the
 * main process. The version name is cached after the first successful lookup. The main-process
 * check compares the package name with the name of the running process whose pid matches this one.
 */
package com.prisazo.ad.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.prisazo.ad.DRADSDK;

import java.util.List;

/**
 * app相关的util工具类
 */
public class AppUtils {
    /** 应用版本名 */
    private static String versionName;

    /**
     * Returns null while the DRADSDK context is null or the package lookup fails; only a non-null
     * result is cached, so later calls retry the lookup.
     */
    public static String getVersionName() {
        Context context = DRADSDK.getInstance().getContext();
        if(versionName == null){
            if(context != null) {
                try {
                    versionName = context.getPackageManager().getPackageInfo(
                            getPackageName2(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return versionName;
    }

    /**
     * Requires a non-null DRADSDK context; otherwise this throws a NullPointerException.
     */
    public static String getPackageName2() {
        return DRADSDK.getInstance().getContext().getPackageName();
    }

    /**
     * 判断当前是否是主线程
     * @return true代表在主线程中
     */
    public static boolean isMainThread(){
        // A thread without a Looper has a null myLooper, so this returns false there.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context c) {
        String mainProcessName = getPackageName2();
        // True only when the current process name equals the package name exactly; a differently
        // named process, or a null process name, gives false.
        return mainProcessName != null && mainProcessName.equals(getProcessName(c));
    }

    /**
     * Scans the running app processes for the entry with this process's pid; returns null if none
     * matches, if that entry's name is null, or if any exception is thrown.
     */
    public static String getProcessName(Context context) {
        String name = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
                if (appProcessInfos != null && appProcessInfos.size() > 0) {
                    for (int i = 0; i < appProcessInfos.size(); i++) {
                        ActivityManager.RunningAppProcessInfo pi = appProcessInfos.get(i);
                        if (pi.pid == android.os.Process.myPid()) {
                            if(pi.processName != null){
                                name = pi.processName;
                                break;
                            }
                        }
                    }
                }
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
