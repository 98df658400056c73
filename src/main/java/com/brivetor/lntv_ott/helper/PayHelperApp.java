package com.brivetor.lntv_ott.helper;

import com.brivetor.lib_common.pay.AuthListener;
import com.brivetor.lib_common.pay.CancelPayResultListener;
import com.brivetor.lib_common.pay.GetUserIdListener;
import com.brivetor.lib_common.pay.PayResultListener;
import com.brivetor.lib_common.login.impl.BaseLoginPresenter;
import com.brivetor.lib_common.login.impl.LoginPresenter;

/**
 * Forwards auth, subscription pay, cancel and user-info calls to a LoginPresenter it owns. Login
 * is always checked.
 */
public class PayHelperApp extends BaseLoginPresenter {
    private final LoginPresenter unifyPayHelper = new LoginPresenter();
    @Override
    protected boolean isCheckLogin() {
        return true;
    }

    @Override
    public void getAuth(AuthListener pay) {
        unifyPayHelper.getAuth(pay);
    }

    public void subsPay(PayResultListener onPayResultListener) {
        unifyPayHelper.subsPay(onPayResultListener);
    }

    public void cancelPay(CancelPayResultListener cancelPayResultListener) {
        unifyPayHelper.cancelPay(cancelPayResultListener);
    }

    @Override
    public void initPayAndGetUserInfo(GetUserIdListener getUserIdListener) {
        unifyPayHelper.initPayAndGetUserInfo(getUserIdListener);
    }

    @Override
    public void onDestroy() {
        // Destroys the wrapped presenter before the base class's own teardown.
        unifyPayHelper.onDestroy();
        super.onDestroy();
    }
}
