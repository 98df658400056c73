package com.brivetor.lib_common.utils;

import com.brivetor.lib_common.config.AppConfig;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.process.constant.ConstantValue;

/**
 * The current user as requests and screens read it. The values live where the app already keeps
 * them: the user id in ConstantValue (set by AppCommon.initPayConfig), the account name in
 * UserSession, the box serial in AppConfig.
 */
public class UserUtils {

    /**
     * The user id that initPayConfig stored; before it runs (LoginPresenter.initPayAndGetUserInfo
     * asks here first), the device's serial that AppCommon.initDeviceSerial resolved.
     */
    public static String getUserId() {
        return ConstantValue.userId != null ? ConstantValue.userId : AppConfig.deviceName;
    }

    public static String getUserAccount() {
        return UserSession.getUserName();
    }

    /**
     * The set-top box serial that AppCommon.initDeviceSerial resolved.
     */
    public static String getStbId() {
        return AppConfig.deviceName;
    }
}
