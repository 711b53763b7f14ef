/*
 * Stand-in for XXPermissions (com.hjq.permissions; library not served by any registry): runtime
 * permission requests and checks through the framework's own calls. with(context) starts a
 * request: permission(s) to ask for, an interceptor and a description that may change the steps,
 * then request(callback). Permissions already held are reported at once; the others are asked
 * from the framework (see PermissionFragmentFactory). The static helpers check permissions
 * (ContextCompat.checkSelfPermission), tell "denied for good" apart
 * (ActivityCompat.shouldShowRequestPermissionRationale) and open the settings page where the user
 * can grant them.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;
    private boolean unchecked;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(IPermission permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /** Adds permissions given as IPermission objects or as manifest names. */
    public XXPermissions permissions(List<?> list) {
        if (list != null) {
            for (Object item : list) {
                if (item instanceof IPermission) {
                    permission((IPermission) item);
                } else if (item != null) {
                    permission(PermissionLists.getPermission(item.toString()));
                }
            }
        }
        return this;
    }

    public XXPermissions permissions(IPermission... list) {
        return permissions(Arrays.asList(list));
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    /** Skips the manifest checks (this stand-in makes none). */
    public XXPermissions unchecked() {
        this.unchecked = true;
        return this;
    }

    /** Starts the request; callback gets the granted and the denied permissions. */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        OnPermissionInterceptor steps = interceptor != null ? interceptor : new OnPermissionInterceptor() { };
        List<IPermission> list = new ArrayList<>(permissions);
        if (activity == null || activity.isFinishing()) {
            List<IPermission> denied = getDeniedPermissions(context, list);
            List<IPermission> granted = new ArrayList<>(list);
            granted.removeAll(denied);
            if (callback != null) {
                callback.onResult(granted, denied);
            }
            return;
        }
        PermissionFragmentFactory factory = new PermissionFragmentFactory(activity, steps);
        if (isGrantedPermissions(activity, list)) {
            factory.finishRequest(list, callback);
            return;
        }
        steps.onRequestPermissionStart(activity, list, factory, description, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGrantedPermission(context, false);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    /** The permissions of the list that the app does not hold. */
    public static List<IPermission> getDeniedPermissions(Context context, List<IPermission> permissions) {
        List<IPermission> denied = new ArrayList<>();
        if (permissions != null) {
            for (IPermission permission : permissions) {
                if (!permission.isGrantedPermission(context, false)) {
                    denied.add(permission);
                }
            }
        }
        return denied;
    }

    public static List<IPermission> getDeniedPermissions(Context context, IPermission... permissions) {
        return getDeniedPermissions(context, Arrays.asList(permissions));
    }

    /**
     * Whether some permission of the list is denied for good: not held, asked before, and the
     * framework no longer shows its dialog (no rationale).
     */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        if (permissions == null) {
            return false;
        }
        for (IPermission permission : permissions) {
            String name = permission.getPermissionName();
            if (!permission.isGrantedPermission(activity, false)
                    && permission.getFromAndroidVersion(activity) <= android.os.Build.VERSION.SDK_INT
                    && PermissionRequestFragment.wasRequested(activity, name)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the settings page where the user can grant the permissions. */
    public static void startPermissionActivity(Context context, IPermission... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** Opens the settings page of the first permission (or the app's details page). */
    public static void startPermissionActivity(Context context, List<IPermission> permissions) {
        List<Intent> intents = permissions == null || permissions.isEmpty()
                ? Collections.emptyList() : permissions.get(0).getPermissionSettingIntents(context, true);
        List<Intent> all = new ArrayList<>(intents);
        all.add(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
        for (Intent intent : all) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // try the next page
            }
        }
    }

    /** Whether the list holds the permission of that manifest name. */
    public static boolean containsPermission(List<IPermission> permissions, String name) {
        if (permissions != null) {
            for (IPermission permission : permissions) {
                if (equalsPermission(permission, name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean equalsPermission(IPermission permission, String name) {
        return permission != null && permission.getPermissionName().equals(name);
    }

    public static boolean equalsPermission(IPermission permission, IPermission other) {
        return other != null && equalsPermission(permission, other.getPermissionName());
    }

    /** Whether the permission is one of Health Connect's (android.permission.health.*). */
    public static boolean isHealthPermission(IPermission permission) {
        return permission != null && permission.getPermissionName().startsWith("android.permission.health.");
    }
}
