/*
 * Stand-in for XXPermissions' OnPermissionInterceptor (com.hjq.permissions; library not served by
 * any registry): the steps of a request, which an app may override. By default a request asks the
 * description first, then the framework (through the fragment factory), and hands the result to
 * the callback.
 */
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.fragment.factory.PermissionFragmentFactory;
import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {

    /** A request starts: by default it is dispatched at once. */
    default void onRequestPermissionStart(Activity activity, List<IPermission> requestList,
                                          PermissionFragmentFactory fragmentFactory,
                                          OnPermissionDescription description, OnPermissionCallback callback) {
        dispatchPermissionRequest(activity, requestList, fragmentFactory, description, callback);
    }

    /** Asks the description whether to go on, then lets the factory ask the framework. */
    default void dispatchPermissionRequest(Activity activity, List<IPermission> requestList,
                                           PermissionFragmentFactory fragmentFactory,
                                           OnPermissionDescription description, OnPermissionCallback callback) {
        Runnable go = () -> fragmentFactory.createAndCommitFragment(requestList, description, callback);
        if (description == null) {
            go.run();
            return;
        }
        description.askWhetherRequestPermission(activity, requestList, go,
                () -> fragmentFactory.finishRequest(requestList, callback));
    }

    /** A request ended: by default the callback gets the granted and denied lists. */
    default void onRequestPermissionEnd(Activity activity, boolean allGranted, List<IPermission> requestList,
                                        List<IPermission> grantedList, List<IPermission> deniedList,
                                        OnPermissionCallback callback) {
        if (callback != null) {
            callback.onResult(grantedList, deniedList);
        }
    }
}
