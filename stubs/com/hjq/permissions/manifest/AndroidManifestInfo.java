/*
 * Stand-in for XXPermissions' AndroidManifestInfo (com.hjq.permissions; library not served by
 * any registry): what the app's manifest declares that matters to permission requests, read
 * through the PackageManager.
 */
package com.hjq.permissions.manifest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndroidManifestInfo {
    /** The package name. */
    public String packageName;
    /** The target SDK version. */
    public int targetSdkVersion;
    /** The permissions the manifest asks for (uses-permission). */
    public final List<String> requestedPermissions = new ArrayList<>();

    /** Reads the app's manifest information; fields stay empty when the package is unknown. */
    public static AndroidManifestInfo from(Context context) {
        AndroidManifestInfo info = new AndroidManifestInfo();
        info.packageName = context.getPackageName();
        info.targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS);
            if (pi.requestedPermissions != null) {
                info.requestedPermissions.addAll(Arrays.asList(pi.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed under that name: nothing declared
        }
        return info;
    }
}
