/*
 * Receives the login-init response, or null when the request failed.
 */
package com.brivetor.lib_common.login;

import com.brivetor.lib_member.bean.LoginInitResponse;

public interface LoginInitListener {
    void onLoginInit(LoginInitResponse response);
}
