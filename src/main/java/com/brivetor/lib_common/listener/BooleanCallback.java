/*
 * Single-method callback that hands a boolean result to its caller.
 */
package com.brivetor.lib_common.listener;

public interface BooleanCallback {

    void onResult(boolean result);
}
