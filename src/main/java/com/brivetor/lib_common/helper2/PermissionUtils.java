/*
 * Thin wrappers over the API 23 runtime permission calls. Below API 23, requesting does nothing
 * and no permission is reported as denied.
 */
package com.brivetor.lib_common.helper2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

class PermissionUtils {
    /**
     * 请求 permissions
     *
     * @param activity    Activity
     * @param permissions 权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 通过 permissions 获取权限未授予的 permissions
     *
     * @return 没有授予的权限
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> denia = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denia.add(permission);
                }
            }
            // An empty list becomes null, so callers see null both when all are granted and on
            // pre-23 devices, never an empty array.
            if (denia.size() > 0) {
                return denia.toArray(new String[0]);
            }
        }
        return null;
    }
}
