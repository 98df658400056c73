/*
 * Checks, through the package manager, whether this app's package holds a permission, and logs the
 * raw result.
 */
package com.prisazo.ad.util;

import android.app.Application;
import android.content.pm.PackageManager;

import com.prisazo.ad.DRADSDK;
import h.a.d.util.Logger;

public class PermissionUtil {
    private static final String TAG = "CheckPermissionUtil";

    public static boolean checkPermission2(String str) {
        Application context = DRADSDK.getInstance().getContext();
        // Before the SDK has an application context, every permission counts as not granted.
        if (context == null) {
            return false;
        }
        // The check is made against the app's own package name.
        int checkPermission = context.getPackageManager().checkPermission(str, context.getPackageName());
        Logger.info(TAG,"checkPermission:checkPermission= " + checkPermission + "  permission= " + str);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }
}
