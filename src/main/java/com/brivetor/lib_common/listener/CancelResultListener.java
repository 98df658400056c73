/*
 * Callback that reports a cancel outcome through string-carrying success and error methods.
 */
package com.brivetor.lib_common.listener;

public interface CancelResultListener {
    void cancelSuccess(String result);

    void onSuccess2(String result);

    void onError(String result);
}
