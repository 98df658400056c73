/*
 * Maps remote-control key codes to the confirm and back actions.
 */
package com.prisazo.ad.util;

import android.view.KeyEvent;

/**
 * Remote-control keys the ad views react to.
 */
public class KeyCodeUtil {

    public static boolean isOk(int keyCode) {
        // Three keys count as confirm: the d-pad center, Enter and the number-pad Enter.
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public static boolean isBack(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
