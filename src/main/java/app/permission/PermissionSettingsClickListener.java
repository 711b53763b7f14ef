/*
 * This is a dialog button listener built with the denied and requested permission lists and the
 * request callback. On click, it closes the dialog and opens the system app-details settings page
 * for this package. If no activity handles that intent, it opens the general settings screen
 * instead.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * "Go to settings" button of the permission-denied dialog: opens the app's page in the system
 * settings, where the user can grant the denied permissions by hand.
 */
public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionInterceptor2 interceptor;
    public final Activity activity;
    public final List deniedPermissions;
    public final List allPermissions;
    public final OnPermissionCallback callback;

    public PermissionSettingsClickListener(PermissionInterceptor2 interceptor, Activity activity, List deniedPermissions,
                                           List allPermissions, OnPermissionCallback callback) {
        this.interceptor = interceptor;
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
        this.allPermissions = allPermissions;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before any settings page is started, so it is closed whichever
        // page opens.
        dialog.dismiss();
        // The package URI selects this app's own details page rather than a generic app list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
