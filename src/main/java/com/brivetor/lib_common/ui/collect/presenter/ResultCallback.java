/*
 * Generic asynchronous result callback; a failure is delivered with the same type as a success.
 */
package com.brivetor.lib_common.ui.collect.presenter;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(T error);
}
