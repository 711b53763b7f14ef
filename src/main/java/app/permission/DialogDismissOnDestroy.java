package app.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

/**
 * Closes a dialog when its activity is destroyed (so that the window does not leak), then stops
 * listening. mode is kept for the callers that tell several such listeners apart.
 */
public final class DialogDismissOnDestroy implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissOnDestroy(Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        // Only the destruction of the dialog's activity matters.
    }

    @Override
    public void onActivityStarted(Activity a) {
        // Only the destruction of the dialog's activity matters.
    }

    @Override
    public void onActivityResumed(Activity a) {
        // Only the destruction of the dialog's activity matters.
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Only the destruction of the dialog's activity matters.
    }

    @Override
    public void onActivityStopped(Activity a) {
        // Only the destruction of the dialog's activity matters.
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        // Only the destruction of the dialog's activity matters.
    }
}
