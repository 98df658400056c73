/*
 * Tests whether a remote key code is the D-pad left, right or down key; the helper holds no state,
 * so any instance answers alike.
 */
package com.brivetor.lib_common.utils.key;

import android.view.KeyEvent;

/**
 * Direction tests on remote key codes.
 */
public class KeyCodeHelper {

    public boolean isLeft(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public boolean isRight(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public boolean isDown(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
