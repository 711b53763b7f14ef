/*
 * When the one tracked activity is destroyed, this callback detaches a RequiredFieldsWatcher from
 * each field it listens to, empties the watcher's list and unregisters itself. All other lifecycle
 * events are ignored, and both fields must be set before that activity is destroyed.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

// Detaches the watcher from its fields once the tracked activity is destroyed.
public final class ActivityWatcherCleaner implements Application.ActivityLifecycleCallbacks {
    public BaseActivity trackedActivity;
    public RequiredFieldsWatcher watcher;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        BaseActivity baseActivity = this.trackedActivity;
        // Callbacks arrive for every activity in the application, so another activity, or a
        // cleaner with no tracked activity, is ignored.
        if (baseActivity == null || baseActivity != activity) {
            return;
        }
        RequiredFieldsWatcher watcher = this.watcher;
        ArrayList arrayList = watcher.requiredFields;
        // A null list means the watcher is already detached, but the callback is still
        // unregistered below.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((TextView) it.next()).removeTextChangedListener(watcher);
            }
            watcher.requiredFields.clear();
            watcher.requiredFields = null;
        }
        // This runs before trackedActivity is cleared, because the application is reached through
        // it.
        this.trackedActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        this.watcher = null;
        this.trackedActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
