/*
 * Stand-in for XXPermissions' OnPermissionDescription (com.hjq.permissions; library not served by
 * any registry): explains a request to the user before and while the system dialog shows.
 */
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {
    /** Asks the user first; runs continueRequest to go on or breakRequest to stop. */
    void askWhetherRequestPermission(Activity activity, List<IPermission> requestList,
                                     Runnable continueRequest, Runnable breakRequest);

    /** The system dialog is about to show. */
    void onRequestPermissionStart(Activity activity, List<IPermission> requestList);

    /** The system dialog is gone. */
    void onRequestPermissionEnd(Activity activity, List<IPermission> requestList);
}
