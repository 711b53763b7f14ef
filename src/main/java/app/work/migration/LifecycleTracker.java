package app.work.migration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activity in front for the toasts: registered with the application at start, it
 * keeps the last resumed activity until that activity pauses or is destroyed.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile LifecycleTracker instance;

    /** The activity in front, or null when none is resumed. */
    public Activity topActivity;

    public static LifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (LifecycleTracker.class) {
                if (instance == null) {
                    instance = new LifecycleTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
