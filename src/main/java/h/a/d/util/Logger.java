/*
 * Writes an info-level line to the Android log under the given tag.
 */
package h.a.d.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
