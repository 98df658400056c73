/*
 * Drives a runtime permission request for a PermissionCallback. requestPermissions asks only for
 * permissions not yet granted. The activity must forward its onRequestPermissionsResult to this
 * class so the callback hears the outcome.
 */
package com.brivetor.lib_common.helper2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

/**
 * 权限请求与授予的回调
 */
public class PermissionRequester {
    private final Activity activity;
    private final PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity, @NonNull PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestPermissions() {
        String[] permissions;
        //获取没有授予权限
        permissions = PermissionUtils.getDeniedPermissions(activity, callback.getPermissions());
        // Null means nothing is denied, or the platform predates runtime permissions, so success
        // is reported at once without a system dialog.
        if (permissions == null || permissions.length <= 0) {
            callback.onGranted();
            return;
        }

        PermissionUtils.requestPermissions(activity, permissions, callback.getRequestCode());
    }

    /**
     * Returns true only for the callback's request code. A single denial triggers onDenied. An
     * empty grantResults counts as denied.
     */
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
        // Results for other request codes return false so the caller can route them elsewhere.
        if (requestCode == callback.getRequestCode()) {
            boolean deny = grantResults.length == 0;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    deny = true;
                    break;
                }
            }
            if (deny) {
                callback.onDenied();
            } else {
                callback.onGranted();
            }
            return true;
        }
        return false;
    }
}
