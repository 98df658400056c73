/*
 * Login and payment presenter that forces login checking and passes auth, subscription, cancel,
 * init and destroy calls on to a LoginPresenter it owns.
 */
package com.brivetor.lntv_ott.helper;

import com.brivetor.lib_common.login.CancelPayCallback;
import com.brivetor.lib_common.login.LoginInitListener;
import com.brivetor.lib_common.login.SubscribeCallback;
import com.brivetor.lib_common.login.UserIdListener;
import com.brivetor.lib_common.login.impl.BaseLoginPresenter;
import com.brivetor.lib_common.login.impl.LoginPresenter;

public class PayHelperApp extends BaseLoginPresenter {
    /**
     * Created with the presenter and used for every forwarded call; it is released in onDestroy.
     */
    private final LoginPresenter unifyPayHelper = new LoginPresenter();
    @Override
    protected boolean isCheckLogin() {
        // Always true, so the base presenter's login check is switched on.
        return true;
    }

    @Override
    public void getAuth(LoginInitListener pay) {
        unifyPayHelper.getAuth(pay);
    }

    public void subsPay(SubscribeCallback onPayResultListener) {
        unifyPayHelper.subsPay(onPayResultListener);
    }

    public void cancelPay(CancelPayCallback cancelPayResultListener) {
        unifyPayHelper.cancelPay(cancelPayResultListener);
    }

    @Override
    public void initPayAndGetUserInfo(UserIdListener getUserIdListener) {
        unifyPayHelper.initPayAndGetUserInfo(getUserIdListener);
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the base class's own cleanup.
        unifyPayHelper.onDestroy();
        super.onDestroy();
    }
}
