package com.dalsaria.edeviceid;

import android.util.Log;

/** The device id helpers' log. */
public class DeviceIdLog {

    public static void log(String tag, String msg) {
        Log.d("DeviceId", tag + ": " + msg);
    }
}
