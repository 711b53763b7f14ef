/*
 * Stand-in for XXPermissions' PermissionLists (com.hjq.permissions; library not served by any
 * registry): the permissions the app asks for, as IPermission objects that check and explain
 * themselves with the framework's calls (ContextCompat.checkSelfPermission; notifications through
 * NotificationManagerCompat below Android 13).
 */
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Builds each permission as a RuntimePermission holding its manifest name, an optional group and
 * the SDK level it starts at. getPermission picks the group from the name ("LOCATION" or
 * "BODY_SENSORS") and the level (33 for notifications, 29 for background location, otherwise 23).
 * Below that level a permission counts as held, except notifications, which then follow whether
 * notifications are enabled. Settings intents and foreground permissions are chosen from the name
 * and group.
 */
public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getPostNotificationsPermission() {
        return new RuntimePermission("android.permission.POST_NOTIFICATIONS", null, 33);
    }

    public static IPermission getAccessFineLocationPermission() {
        return new RuntimePermission(Manifest.permission.ACCESS_FINE_LOCATION, "location_group", 23);
    }

    public static IPermission getCameraPermission() {
        return new RuntimePermission(Manifest.permission.CAMERA, null, 23);
    }

    public static IPermission getReadPhoneStatePermission() {
        return new RuntimePermission(Manifest.permission.READ_PHONE_STATE, null, 23);
    }

    /** The permission of that manifest name. */
    public static IPermission getPermission(String name) {
        String group = null;
        if (name.contains("LOCATION")) {
            group = "location_group";
        } else if (name.contains("BODY_SENSORS")) {
            group = "sensors_group";
        }
        int from = name.equals("android.permission.POST_NOTIFICATIONS") ? 33
                : name.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ? 29 : 23;
        return new RuntimePermission(name, group, from);
    }

    /** A runtime permission that the framework grants through its own request dialog. */
    static final class RuntimePermission implements IPermission {
        private final String name;
        private final String group;
        private final int fromVersion;

        RuntimePermission(String name, String group, int fromVersion) {
            this.name = name;
            this.group = group;
            this.fromVersion = fromVersion;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public String getPermissionGroup(Context context) {
            return group;
        }

        @Override
        public int getFromAndroidVersion(Context context) {
            return fromVersion;
        }

        @Override
        public boolean isGrantedPermission(Context context, boolean skipRequest) {
            if (Build.VERSION.SDK_INT < fromVersion) {
                if ("android.permission.POST_NOTIFICATIONS".equals(name)) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                return true;
            }
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public List<Intent> getPermissionSettingIntents(Context context, boolean skipRequest) {
            List<Intent> intents = new ArrayList<>();
            String pkg = context.getPackageName();
            if ("android.permission.POST_NOTIFICATIONS".equals(name)) {
                Intent notify = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                notify.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intents.add(notify);
            } else if ("location_group".equals(group)) {
                intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)));
                intents.add(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return intents;
            }
            intents.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)));
            return intents;
        }

        @Override
        public List<IPermission> getForegroundPermissions(Context context) {
            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(name)) {
                return Collections.singletonList(getAccessFineLocationPermission());
            }
            return Collections.emptyList();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).getPermissionName());
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
