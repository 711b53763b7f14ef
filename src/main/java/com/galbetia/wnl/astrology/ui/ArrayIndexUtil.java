package com.galbetia.wnl.astrology.ui;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

import app.calendar.notify.CalendarNotifier;
import app.ui4.DialogListener;
import settings.AppSettings;

/**
 * Answer to the notification-permission explanation of the calendar notification (kind 16, on
 * Android 13 and later): OK asks the system for POST_NOTIFICATIONS and, once granted, turns the
 * calendar notification on; cancel leaves it off and lets the explanation come back next time.
 */
public final class ArrayIndexUtil implements DialogListener {
    public final int kind;
    public final FragmentActivity activity;

    public ArrayIndexUtil(int kind, FragmentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        XXPermissions.with(activity)
                .permission(PermissionLists.getPostNotificationsPermission())
                .request((granted, denied) -> {
                    if (denied == null || denied.isEmpty()) {
                        AppSettings settings = AppSettings.prefs;
                        settings.setPermissionNotify(false);
                        settings.setShowNotifyFlag(1);
                        CalendarNotifier.cancelNotification(activity);
                        CalendarNotifier.postNotification(activity);
                    }
                });
    }

    @Override
    public void onCancel() {
        AppSettings.prefs.setPermissionNotify(true);
    }
}
