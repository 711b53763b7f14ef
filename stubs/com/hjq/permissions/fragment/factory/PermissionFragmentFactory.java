/*
 * Stand-in for XXPermissions' PermissionFragmentFactory (com.hjq.permissions; library not served
 * by any registry): starts the framework's permission request for one activity, in a hidden
 * fragment that receives the answer, and reports the outcome through the request's interceptor
 * and description.
 */
package com.hjq.permissions.fragment.factory;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.PermissionRequestFragment;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragmentFactory {
    private final Activity activity;
    private final OnPermissionInterceptor interceptor;

    public PermissionFragmentFactory(Activity activity, OnPermissionInterceptor interceptor) {
        this.activity = activity;
        this.interceptor = interceptor;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Asks the framework for the permissions not yet granted, in a hidden fragment. */
    public void createAndCommitFragment(List<IPermission> permissions, OnPermissionDescription description,
                                        OnPermissionCallback callback) {
        List<String> names = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(activity, false)
                    && permission.getFromAndroidVersion(activity) <= android.os.Build.VERSION.SDK_INT) {
                names.add(permission.getPermissionName());
            }
        }
        if (names.isEmpty() || activity.isFinishing()) {
            finishRequest(permissions, callback);
            return;
        }
        if (description != null) {
            description.onRequestPermissionStart(activity, permissions);
        }
        PermissionRequestFragment.request(activity, names.toArray(new String[0]), () -> {
            if (description != null) {
                description.onRequestPermissionEnd(activity, permissions);
            }
            finishRequest(permissions, callback);
        });
    }

    /** Reports the permissions' present state (granted or denied) to the interceptor. */
    public void finishRequest(List<IPermission> permissions, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (permission.isGrantedPermission(activity, false)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        interceptor.onRequestPermissionEnd(activity, denied.isEmpty(), permissions, granted, denied, callback);
    }
}
