/*
 * Empty marker type passed to LoginPresenter.cancelPay; it declares no methods.
 */
package com.brivetor.lib_common.login;

public interface CancelPayCallback {
}
