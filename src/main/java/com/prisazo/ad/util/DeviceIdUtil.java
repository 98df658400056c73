/*
 * Reads device identifiers through the SDK's application context. The telephony identifiers are
 * read only when READ_PHONE_STATE is granted, and null is returned when they are unavailable.
 */
package com.prisazo.ad.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prisazo.ad.DRADSDK;

public class DeviceIdUtil {

    public static String getAndroidId() {
        try {
            DRADSDK sdk = DRADSDK.getInstance();
            String str = Settings.Secure.getString(sdk.getContext().getContentResolver(), "android_id");
            // Secure settings are tried first; the System table is read only when that value is
            // null or empty.
            return TextUtils.isEmpty(str) ? Settings.System.getString(sdk.getContext().getContentResolver(), "android_id") : str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceId3() {
        String str = null;
        // Without the permission the call is skipped and null is returned.
        if (PermissionUtil.checkPermission2(Manifest.permission.READ_PHONE_STATE)) {
            try {
                str = ((TelephonyManager) DRADSDK.getInstance().getContext().
                        getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                str = null;
            }
        }
        return str;
    }

    public static String getImei() {
        if (PermissionUtil.checkPermission2(Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) DRADSDK.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists only from Android O (API 26); on older versions null is returned even
            // when the permission is granted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    return telephonyManager.getImei();
                } catch (SecurityException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
