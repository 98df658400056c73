/*
 * Receives the resolved user id and province id.
 */
package com.brivetor.lib_common.login;

public interface UserIdListener {
    void onUserIdReady(String userId, String provinceId);
}
