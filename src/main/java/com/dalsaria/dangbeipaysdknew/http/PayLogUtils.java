package com.dalsaria.dangbeipaysdknew.http;

import android.util.Log;

/** The pay SDK's log, under one tag. */
public class PayLogUtils {

    private static final String TAG = "DalsaRiaPay";

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
