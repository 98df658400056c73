/*
 * Callback that receives a key code, an item position and the key event.
 */
package com.brivetor.lib_common.ui.collect.listener;

import android.view.KeyEvent;

public interface OnCollectKeyListener {
    boolean onCollectKey(int keyCode, int position, KeyEvent event);
}
