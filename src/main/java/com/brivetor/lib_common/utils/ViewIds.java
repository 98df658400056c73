package com.brivetor.lib_common.utils;

import android.view.View;

/**
 * Ids for views made in code.
 */
public class ViewIds {

    /**
     * A view id not used by aapt's R ids or by an earlier call.
     */
    public static int generateId() {
        return View.generateViewId();
    }
}
