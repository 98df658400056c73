package tv.prisazo.cn.libfocuslayout.leanback;

import android.os.SystemClock;

/**
 * Told by the focus-centring lists each time a key is released.
 */
public class KeyUpDispatcher {
    private static final KeyUpDispatcher INSTANCE = new KeyUpDispatcher();
    private long lastKeyUpTime;

    private KeyUpDispatcher() {
    }

    public static KeyUpDispatcher getInstance() {
        return INSTANCE;
    }

    public void onKeyUp() {
        lastKeyUpTime = SystemClock.uptimeMillis();
    }
}
