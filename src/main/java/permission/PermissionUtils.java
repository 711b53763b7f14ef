/*
 * Static helpers around an IPermission. The class is abstract and holds only static methods, so it
 * cannot be instantiated directly. Several helpers forward to the permission's own methods,
 * passing true where the call takes a flag, and answer from what those methods return.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.manifest.AndroidManifestInfo;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionVersion;

import java.util.List;

/**
 * 运行时权限工具类
 */
public abstract class PermissionUtils {

    public static void requestPermissions(@NonNull IPermission iPermission, @NonNull Activity activity,
                                          @NonNull List<String> permissions, @NonNull AndroidManifestInfo androidManifestInfo) {
    }

    /**
     * 获取当前权限的子权限
     */
    @Nullable
    public static List<String> getSubPermissions(@NonNull IPermission iPermission, @Nullable Context context) {

        return null;
    }

    /**
     * 获取当前权限支持的最小版本
     */
    public static int getFromVersion(@NonNull IPermission iPermission, @Nullable Context context) {

        // Reads the minimum version from the permission itself; isSdkSupported compares this same
        // value with the device SDK.
        return iPermission.getFromAndroidVersion(context);
    }

    @Nullable
    public static List<String> getAdditionalPermissions(@NonNull IPermission iPermission, @Nullable Context context) {

        return null;
    }

    /**
     * 获取当前权限的描述信息
     */
    @Nullable
    public static String getDescription(@NonNull IPermission iPermission, @Nullable Context context) {

        return null;
    }

    /**
     * 获取权限设置界面意图集合
     */
    @NonNull
    public static List<Intent> getSettingIntents(@NonNull IPermission iPermission, @Nullable Context context) {

        return iPermission.getPermissionSettingIntents(context, true);
    }

    /**
     * 获取权限支持的最大版本
     */
    public static int getMaxSdkVersion(@NonNull IPermission iPermission, @Nullable Context context) {

        return 0;
    }

    /**
     * 获取当前权限指定的目标版本
     */
    public static int getTargetSdk(@NonNull IPermission iPermission, @Nullable Context context) {

        return 0;
    }

    /**
     * 判断当前是否包含前台权限
     */
    public static boolean hasForegroundPermission(@NonNull IPermission iPermission, @Nullable Context context) {
        // A null list and an empty list both count as having no foreground permission, so callers
        // get false rather than an exception.
        List<IPermission> foregroundPermissions = iPermission.getForegroundPermissions(context);
        if (foregroundPermissions == null) {
            return false;
        }
        return !foregroundPermissions.isEmpty();
    }

    /**
     * 判断该权限是否已被授予
     */
    public static boolean isGranted(@NonNull IPermission iPermission, @NonNull Context context) {

        // Passes true as the flag, as getSettingIntents also does.
        return iPermission.isGrantedPermission(context, true);
    }

    /**
     * 判断当前设备 SDK 版本是否支持该权限
     */
    public static boolean isSdkSupported(@NonNull IPermission iPermission, @NonNull Context context) {

        // Supported when the permission's minimum Android version is at or below the running SDK
        // level; for example, a minimum of 33 gives true on an SDK 34 device and false on SDK 32.
        return iPermission.getFromAndroidVersion(context) <= PermissionVersion.getSdkVersion();
    }
}
