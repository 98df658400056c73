/*
 * Stand-in for the TV maker's account and pay SDK (sign-in and billing services that this machine
 * can't have): just the members the app calls. Nobody is signed in and nothing is paid.
 */
package com.letv.tvos.intermodal.login.listener;

import com.letv.tvos.intermodal.login.model.UserInfo;

public interface LeLoginCallback {
    void onLeLoginSuccess(UserInfo userInfo);

    void onLeLoginFailure(int code, String msg);
}
