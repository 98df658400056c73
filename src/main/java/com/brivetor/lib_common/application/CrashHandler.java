/*
 * Uncaught-exception handler that builds a plain-text crash report from Build fields, app version,
 * user and member ids, the current activity and the stack trace, hands it to the app's log helper,
 * and then shuts the app down through ActivityStack.exitApp. It is a lazily created singleton that
 * keeps the application context for the package lookup.
 */
package com.brivetor.lib_common.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import app.util.ErrorUtils;
import app.util.LogUtils;

import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获程序崩溃日志
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile CrashHandler INSTANCE;
    private Context context;
    /**
     * Reused across crashes; collectDeviceInfo overwrites the same two keys, so a failed lookup
     * leaves earlier values or nothing.
     */
    private Map<String, String> extraInfo = new HashMap<>();    //用于存放设备信息
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is used, and only its application context is kept; later
     * context arguments are ignored.
     */
    public static CrashHandler getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CrashHandler.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CrashHandler(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * A null versionName is recorded as the text null; if the package lookup fails, nothing is
     * added and the error is only logged.
     */
    public void collectDeviceInfo(Context context) {
        String versionName;
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                versionName = (packageInfo.versionName == null) ? "null" : packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                extraInfo.put("versionName", versionName);
                extraInfo.put("versionCode", versionCode + "");

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.error("CrashHandler", "collectDeviceInfo = " + e);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {

        throwable.printStackTrace();

        long timeMillis = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        collectDeviceInfo(context);
        StringBuffer sb = new StringBuffer();
        sb.append("老友生活学堂崩溃日志" + "\n");
        sb.append("channel=" + AppConfig.channel + "\n");
        sb.append("DEVICE=" + Build.DEVICE + "\n");
        sb.append("MANUFACTURER=" + Build.MANUFACTURER + "\n");
        sb.append("CPU_ABI=" + Build.CPU_ABI + "\n");
        sb.append("MODEL=" + Build.MODEL + "\n");
        sb.append("RELEASE=" + Build.VERSION.RELEASE + "\n");
        sb.append("SDK=" + Build.VERSION.SDK + "\n");
        sb.append("SERIAL=" + Build.SERIAL + "\n");
        sb.append("time=" + time + "\n");
        sb.append("userId=" + ConstantValue.userId + "\n");
        sb.append("memberId=" + UserSession.getMemberId() + "\n");
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        // Guarded so a failure while reading the current activity does not stop the report from
        // being finished.
        try {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (activity != null) {
                sb.append("Activity=" + activity.getClass().getSimpleName() + "\n");
            }
        } catch (Exception e) {

        }
        sb.append("threadName=" + t.getName() + "\n");
        sb.append("throwableCause=" + throwable.getCause() + "\n");
        sb.append("throwableMessage=" + throwable.getMessage() + "\n");
        sb.append("printStackTrace=" + ErrorUtils.stackTraceToString(throwable));
        Log.d("CrashHandler", "uncaughtException: " + sb.toString());
        // The report is recorded before shutdown; the 300 ms sleep then delays exitApp on the
        // crashing thread.
        AppCommon.getInstance().getLogHelper().recordErrorLog(sb.toString());
        SystemClock.sleep(300);
        // exitApp finishes every activity and kills the process 500 ms later; no previously
        // installed handler is called.
        ActivityStack.getInstance().exitApp();
    }

}
