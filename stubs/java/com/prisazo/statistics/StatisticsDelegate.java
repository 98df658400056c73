/*
 * Plain stand-in for the statistics (analytics) SDK that ActivityTracker and UniteLogRecorder hand
 * page visits and clicks to; that service can't be had here. It only writes what it is given to
 * the log.
 */
package com.prisazo.statistics;

import android.app.Activity;
import android.util.Log;

public class StatisticsDelegate {

    private static final String TAG = "StatisticsDelegate";
    private static final StatisticsDelegate instance = new StatisticsDelegate();

    public static StatisticsDelegate getInstance() {
        return instance;
    }

    public void recordPageStart(Activity activity, String page) {
        Log.d(TAG, "recordPageStart: " + page + " " + activity.getClass().getName());
    }

    public void recordPageEnd() {
        Log.d(TAG, "recordPageEnd");
    }

    public void record(String type, String name, String msg) {
        Log.d(TAG, "record: " + type + " " + name + " " + msg);
    }
}
