package h.a.d.d;

import android.util.Log;

/** The ad SDK's debug log, on when InitBuild.setDebugLog(true) sets enabled. */
public class DebugLog {

    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
