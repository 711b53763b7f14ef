/*
 * Stand-in for XXPermissions' IPermission (com.hjq.permissions; library not served by any
 * registry): one Android permission and what the app asks about it.
 */
package com.hjq.permissions.permission.base;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IPermission {
    /** The manifest name, e.g. "android.permission.CAMERA". */
    String getPermissionName();

    /** The group the permission belongs to ("location_group", "sensors_group", ...), or null. */
    String getPermissionGroup(Context context);

    /** The Android version (SDK_INT) that introduced the permission. */
    int getFromAndroidVersion(Context context);

    /** Whether the app holds the permission; skipRequest has no effect here. */
    boolean isGrantedPermission(Context context, boolean skipRequest);

    /** Intents of the settings pages where the user can grant the permission, best first. */
    List<Intent> getPermissionSettingIntents(Context context, boolean skipRequest);

    /** The foreground permissions a background permission needs first; empty for most. */
    List<IPermission> getForegroundPermissions(Context context);
}
