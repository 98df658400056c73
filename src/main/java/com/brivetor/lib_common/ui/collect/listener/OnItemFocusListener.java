/*
 * Callback that reports an item view gaining or losing focus.
 */
package com.brivetor.lib_common.ui.collect.listener;

import android.view.View;

public interface OnItemFocusListener {
    void onFocusChanged(View itemView, boolean hasFocus);
}
