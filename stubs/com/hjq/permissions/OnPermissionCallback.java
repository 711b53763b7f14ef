/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions; library not served by
 * any registry): told which of the requested permissions were granted and which denied.
 */
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
