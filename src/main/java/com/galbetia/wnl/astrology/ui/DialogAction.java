package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.base.LoadingDialog;
import app.ui4.DataCallback;

/**
 * Button actions of a confirm dialog. kind 17: the user was told that the notification
 * permission is denied for good; confirming opens the app's notification settings (the app
 * details page before Android 8), cancelling leaves things as they are.
 */
public final class DialogAction implements DataCallback, Runnable {
    public final int kind;
    public final Object target;

    public DialogAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        run();
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
        // Cancel: the permission stays denied and reminders stay hidden; nothing to undo.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Opens the settings page (kind 17). */
    @Override
    public void run() {
        Activity activity = (Activity) target;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
