package h.a.d.d;

import android.util.Log;

/** The ad SDK's debug log, on when InitBuild.setDebugLog(true) sets a. */
public class b {

    public static boolean a = false;

    public static void b(String tag, String msg) {
        if (a) {
            Log.d(tag, msg);
        }
    }
}
