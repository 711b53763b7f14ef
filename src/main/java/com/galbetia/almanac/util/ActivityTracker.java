/*
 * Tracks activities through the application lifecycle callbacks, and mode decides which branch
 * runs. In mode 0, the mode getInstance builds, activities holds an ActivityMap of live activities
 * keyed by activityKey. In that mode currentActivityKey holds the key of the activity last
 * created, started or resumed, and it is cleared when that activity is destroyed. The non-zero
 * branches instead compare activities with one Activity and cast currentActivityKey to an
 * ActivityBinding. They release that binding when the activity pauses or is destroyed, and
 * destruction also unregisters the tracker.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import collection.ActivityMap;

import com.galbetia.wnl.ApplicationWnl;

import support.ActivityBinding;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static volatile ActivityTracker instance;

    public ApplicationWnl application;
    public Object activities;
    public final int mode;
    public Object currentActivityKey;

    public ActivityTracker(final int mode) {
        this.mode   = mode;
        // In mode 1, activities starts out null.
        if (mode != 1) {
            this.activities = new ActivityMap();
        }
    }

    
    /**
     * Double-checked locking on the volatile field means that racing first calls still share one
     * mode-0 tracker.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker(0);
                }
            }
        }
        return instance;
    }

    public static String activityKey(Activity activity) {
        // The key joins the class name and the hex identity hash, so a hash of 0x1a2b gives the
        // full class name followed by 1a2b, and two instances of one class normally get different
        // keys.
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    
    /**
     * 结束所有仍在运行的 Activity，并从记录中移除。
     */
    public void finishOtherActivities() {
        // keep[0] is null, so shouldKeep stays false and each live activity not already finishing
        // is finished and removed; activities already finishing are skipped and stay in the map.
        Class<?>[] keep = new Class[]{null};
        ActivityMap map = (ActivityMap) this.activities;
        // The keys are copied to an array first, so removing entries inside the loop does not
        // disturb the iteration.
        String[] keys = map.keySet().toArray(new String[0]);
        for (String key : keys) {
            Activity a = map.getOrDefault(key, null);
            if (a == null || a.isFinishing()) continue;
            boolean shouldKeep;
            if (keep[0] == null) {
                shouldKeep = false;
            } else {
                shouldKeep = (a.getClass() == keep[0]);
            }
            if (!shouldKeep) {
                a.finish();
                map.remove(key);
            }
        }
    }

    /**
     * 清除状态并解注册生命周期回调。
     */
    public void unregisterSelf() {
        currentActivityKey = null;
        Activity lastActivity = (Activity) this.activities;
        if (lastActivity == null) return;
        // Activity.unregisterActivityLifecycleCallbacks exists only from API 29, so older versions
        // unregister through the application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            lastActivity.unregisterActivityLifecycleCallbacks(this);
        } else {
            lastActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (this.mode != 0) {
            return;
        }
        currentActivityKey = activityKey(activity);
        ((ActivityMap) activities).put(activityKey(activity), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.mode != 0) {
            return;
        }
        currentActivityKey = activityKey(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.mode != 0) {
            return;
        }
        currentActivityKey = activityKey(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0: {
                activityKey(activity);
                return;
            }
            default: {
                if ((Activity) this.activities != activity) return;
                ActivityBinding state = (ActivityBinding) this.currentActivityKey;
                if (state == null) return;
                state.release();
                return;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.mode != 0) {
            return;
        }
        activityKey(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0: {
                ((ActivityMap) this.activities).remove(activityKey(activity));
                String key = activityKey(activity);
                if (key.equals((String) this.currentActivityKey)) {

                    this.currentActivityKey = null;
                }
                return;
            }
            default: {
                if ((Activity) this.activities != activity) return;
                ActivityBinding state = (ActivityBinding) this.currentActivityKey;
                if (state != null) {
                    state.release();
                }
                // unregisterSelf reads activities to find where to unregister, so it must run
                // before the field is cleared.
                this.unregisterSelf();
                this.activities = null;
                return;
            }
        }
    }
}
