/*
 * Holds process-wide state for the app and reacts to activity and memory events. Its activity
 * callbacks keep a list of started activities and force each newly created activity's font scale
 * to the value held in fontScale. At start-up it compares the stored version code and name with
 * the installed ones: after an install or version change it re-enables only the default launcher
 * alias, and otherwise it schedules a delayed step carrying the current alias. It then records the
 * version, sets the static instance and Dispatcher.app, and fills the shared name list. Under
 * memory pressure it clears or trims Glide's memory cache.
 */
package com.galbetia.wnl;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.impl.MainThreadStep;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;

import app.main.Dispatcher;
import app.weather.model.WeatherResponse;

import java.util.ArrayList;

public class ApplicationWnl extends Application implements ComponentCallbacks2, Application.ActivityLifecycleCallbacks {
    public static int sentinel = -1;
    /**
     * Null until the first onActivityCreated; onActivityStarted and onActivityStopped do nothing
     * while it is still null.
     */
    public ArrayList activities;
    /**
     * Target font scale pushed onto every created activity whose configuration differs from it.
     */
    public float fontScale;
    public static ApplicationWnl instance;
    public ArrayList pendingItems;
    public WeatherResponse dataStore;
    public TianQiBeanSeven weatherData;
    /**
     * Static list that onCreate appends twelve names to; nothing here ever clears it.
     */
    public static final ArrayList<String> meiriyishi = new ArrayList<>();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Created lazily, so the first activity callback decides when the list exists.
        if (this.activities == null) {
            ArrayList arrayList = new ArrayList();
            this.activities = arrayList;
        }
        Resources resources = activity.getResources();
        // Rewrites the activity's configuration only when its scale differs; for example, with 1.3
        // on the device and 1.0 stored, the activity's resources are updated to 1.0 before its
        // views are inflated.
        if (resources != null && resources.getConfiguration().fontScale != this.fontScale) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = this.fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // Added without a contains check; the following onActivityStarted sees it already listed
        // and skips it.
        this.activities.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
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
        ArrayList arrayList = this.activities;
        // The contains check keeps an activity from being listed twice after onActivityCreated has
        // already added it.
        if (arrayList != null && !arrayList.contains(activity)) {
            arrayList.add(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Removal happens on stop, not on destroy. A stopped activity that comes back through
        // onActivityStarted is added again.
        ArrayList arrayList = this.activities;
        if (arrayList != null) {
            arrayList.remove(activity);
        }
    }

    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        // Components that the host builds before onCreate (Robolectric instantiates the widget
        // providers first) already find the application.
        Dispatcher.app = this;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The picture selector's image engine, shared from start-up on.
        AppUtils.imageLoader = imageloader.ImageLoader.getInstance();
        // The same preference file stores the last seen version and the current launcher alias.
        SharedPreferences sharedPreferences = getSharedPreferences("app_icon_prefs", MODE_PRIVATE);
        // Stays -1 if the package lookup fails, and that -1 is saved below, so the next start
        // again counts as a first run.
        int versionCode = -1;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppIconHelper", "获取版本代码失败", e);
        }
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppIconHelper", "获取版本名称失败", e);
        }
        // A missing key yields -1, which is what marks a first run.
        int lastVersionCode = sharedPreferences.getInt("last_version_code", -1);
        String lastVersionName = sharedPreferences.getString("last_version_name", "");
        String launcherAlias = AppUtils.getLauncherAlias(this);
        boolean restoreAlias = true;
        boolean firstRun = lastVersionCode == -1;
        boolean codeChanged = lastVersionCode != versionCode;
        // The name is only checked when the code is unchanged and this is not a first run; for
        // example, a stored 5/"1.0" against an installed 5/"1.1" makes this true and triggers the
        // reset.
        boolean nameChanged = !firstRun && !codeChanged && !lastVersionName.equals(versionName);
        // After install or update, fall back to the default launcher icon
        if (firstRun || codeChanged || nameChanged) {
            PackageManager packageManager = getPackageManager();
            try {
                // Only the default alias is left enabled.
                packageManager.setComponentEnabledSetting(new ComponentName(this, "com.galbetia.wnl.ui.Welcome"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(new ComponentName(this, "com.galbetia.wnl.ui.WelcomeNew"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                packageManager.setComponentEnabledSetting(new ComponentName(this, "com.galbetia.wnl.ui.WelcomeNew2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                getSharedPreferences("app_icon_prefs", MODE_PRIVATE).edit().putString("current_app_alias", "com.galbetia.wnl.ui.Welcome").apply();
                Log.d("AppIconHelper", "Reset all icons to default state");
            } catch (Exception e) {
                Log.e("AppIconHelper", "Error resetting icon state", e);
            }
        }
        // No restore is scheduled after a reset, or when the alias already in use is the default
        // one.
        if (firstRun || codeChanged || nameChanged || "com.galbetia.wnl.ui.Welcome".equals(launcherAlias)) {
            restoreAlias = false;
        }
        if (restoreAlias) {
            // Posted on the main looper with a 1000 ms delay and given the alias that was read
            // before any reset.
            new Handler(Looper.getMainLooper()).postDelayed(new MainThreadStep(8, this, launcherAlias), 1000);
        }
        // Writes only when the code or name differs, so unchanged starts leave the preferences
        // untouched.
        if (lastVersionCode != versionCode || !TextUtils.equals(lastVersionName, versionName)) {
            sharedPreferences.edit().putInt("last_version_code", versionCode).putString("last_version_name", versionName).apply();
        }
        instance = this;
        AppUtils.init(this, 30);
        ArrayList names = meiriyishi;
        java.util.Collections.addAll(names, "忘忧阁", "幽情阁", "无神殿", "桃花岛");
        java.util.Collections.addAll(names, "狐仙岛", "听雪楼", "绝情谷", "逍遥谷");
        java.util.Collections.addAll(names, "箫月城", "无光城", "云烟阁", "隐藏到月球");
        // Assigned again here after attachBaseContext has already set it.
        Dispatcher.app = this;
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Drops the whole Glide memory cache whenever the system reports low memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is
        // dropped before the usual level-based trim.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }
}
