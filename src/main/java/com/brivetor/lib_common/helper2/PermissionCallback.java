/*
 * Supplies the request code and permissions, and receives the grant outcome.
 */
package com.brivetor.lib_common.helper2;

public interface PermissionCallback {
    int getRequestCode();

    String[] getPermissions();

    void onGranted();

    void onDenied();
}
