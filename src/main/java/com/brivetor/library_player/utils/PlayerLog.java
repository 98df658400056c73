/*
 * Thin wrapper over android.util.Log whose verbose, debug, info and warn levels are silenced by
 * the public debug flag.
 */
package com.brivetor.library_player.utils;

import android.util.Log;

/**
 * 播放器日志，debug 为 false 时不输出
 */
public class PlayerLog {
    public static boolean debug = true;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (debug) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        // Errors bypass the debug flag and are logged whatever it holds.
        Log.e(tag, msg);
    }
}
