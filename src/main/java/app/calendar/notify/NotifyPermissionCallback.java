/*
 * Listener for the notification permission dialog that CalendarNotifier shows for targets up to
 * 32. Confirming clears the prompt flag, sets the show flag to 1 and reposts through
 * CalendarNotifier; cancelling sets the prompt flag back to true.
 */
package app.calendar.notify;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;

import app.ui4.DialogListener;

import app.net.callback.UserApi;

import callback.ResultCallback;

import error.ErrorInfo;

import app.core.PrefsTaskHandler;

import settings.AppSettings;

public final class NotifyPermissionCallback implements DialogListener, ResultCallback {
    public final FragmentActivity fragment;

    public NotifyPermissionCallback(FragmentActivity fragmentActivity) {
        this.fragment = fragmentActivity;
    }

    @Override // app.ui4.DialogListener
    public final void onConfirm() {
        AppSettings prefsTaskHandler = AppSettings.prefs;
        prefsTaskHandler.setPermissionNotify(false);
        prefsTaskHandler.setShowNotifyFlag(1);
        FragmentActivity activity = fragment;
        CalendarNotifier.cancelNotification(activity);
        CalendarNotifier.postNotification(activity);
    }

    @Override // callback.ResultCallback
    public final void onSuccess(Object result) {
        Activity activity = fragment;
        if (activity != null && !activity.isFinishing()) {
            UserApi.userInfo = (ReturnUserInfo) result;
        }
    }

    @Override // app.ui4.DialogListener
    public final void onCancel() {
        AppSettings.prefs.setPermissionNotify(true);
    }

    @Override // callback.ResultCallback
    public final void onError(ErrorInfo errorInfo) {
    }
}
