/*
 * Wraps Android Log. debug, info and log write only while debugEnabled is set, and warn always
 * writes. error and errorWithStack always write and also notify the optional static listener.
 */
package app.util;

import android.util.Log;

import com.brivetor.lib_common.utils.UserUtils;

public final class LogUtils {

    /**
     * One listener for the whole process; it receives a Throwable for each error or errorWithStack
     * call while set.
     */
    public static LogListener listener;

    public interface LogListener {
        void onError(Throwable err);
    }

    public static Boolean debugEnabled = false;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
        if (listener != null) {
            // The message is wrapped in a new Throwable, so its stack trace points here; user id
            // and account are appended to the message.
            listener.onError(new Throwable(msg + "user id:" + UserUtils.getUserId() + "<==>" + UserUtils.getUserAccount()));
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    // 输出带颜色标记的异常堆栈
    public static void errorWithStack(String tag, Throwable e) {

        StringBuilder sb = new StringBuilder();
        // Message and frame parts are wrapped in bracketed colour markers, each closed by "[]"; a
        // null tag prints as "[null]".
        sb.append(((tag == null) ? "[null]" : tag)).append("\n")
                .append("[#ff00ff]").append(e.getLocalizedMessage()).append("[]")
                .append("");

        for (StackTraceElement ste : e.getStackTrace()) {
            sb.append("\n      ")
                    .append("[#fc2929]")
                    .append("at ")
                    .append(ste.getClassName()).append(".").append(ste.getMethodName()).append(":")
                    .append("[]")
                    .append("[#8493ff]")
                    .append(ste.getLineNumber())
                    .append("[]");
        }

        Log.e(tag, sb.toString());

        if (listener != null) {
            // Unlike error, this passes on the caller's own throwable.
            listener.onError(e);
        }
    }

    public static void log(String tag, String msg) {
        // Routed through debug, so nothing is written unless debugEnabled is true.
        debug(tag, msg);
    }
}
