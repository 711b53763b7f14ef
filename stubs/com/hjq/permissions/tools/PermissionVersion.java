/*
 * Stand-in for XXPermissions' PermissionVersion (com.hjq.permissions; library not served by any
 * registry): the Android version the device runs.
 */
package com.hjq.permissions.tools;

import android.os.Build;

public final class PermissionVersion {

    private PermissionVersion() {
    }

    /** The device's SDK_INT. */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
