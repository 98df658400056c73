/*
 * Login entry points: an asynchronous login-init request and a user id lookup.
 */
package com.brivetor.lib_common.login;

public interface LoginApi {

    void getAuth(LoginInitListener listener);

    void initPayAndGetUserInfo(UserIdListener userIdListener);

}
