/*
 * Runnable that switches the launcher icon to a given activity alias. It disables the icon aliases
 * through AppUtils, then enables and saves the chosen alias, and refreshes the launcher. It
 * optionally shows a toast, and one second later posts DelayedTask(2) on the main looper. Any
 * exception is logged under the AppIconHelper tag and, when showToast is set, shown in a toast
 * with its message.
 */
package com.galbetia.almanac.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galbetia.wnl.astrology.ui.DelayedTask;

import app.work.migration.ToastUtil;

public final class AppIconSwitcher implements Runnable {

    public final ContextWrapper context;

    @Override
    public void run() {
        ContextWrapper context = this.context;
        PackageManager packageManager = this.packageManager;
        String alias = this.alias;
        boolean showToast = this.showToast;
        try {
            // Disabling comes before enabling, so the chosen alias ends up enabled even if it is
            // among those disabled.
            AppUtils.disableIconAliases(context, packageManager);
            ComponentName componentName = new ComponentName(context, alias);
            // DONT_KILL_APP: the switch does not kill the running app.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Log.d("AppIconHelper", "Enabled alias: " + alias);
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_icon_prefs", Context.MODE_PRIVATE);
            // The chosen alias is stored under current_app_alias.
            sharedPreferences.edit().putString("current_app_alias", alias).apply();
            AppUtils.refreshLauncher(context);
            if (showToast) {
                ToastUtil.show("图标已切换，可能需要重启启动器才能看到变化");
            }
            // The handler is bound to the main looper, so the follow-up task runs on the main
            // thread whichever thread runs this.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(2), 1000L);
        } catch (Exception e) {
            String message = "图标切换失败";
            Log.e("AppIconHelper", message, e);
            if (!showToast) return;
            ToastUtil.show("图标切换失败: " + e.getMessage());
        }
    }
    public final PackageManager packageManager;
    public final String alias;
    public final boolean showToast;

    public AppIconSwitcher(final ContextWrapper contextWrapper, final PackageManager packageManager, final String aliasName, final boolean toast) {
        super();
        this.context        = contextWrapper;
        this.packageManager = packageManager;
        this.alias          = aliasName;
        this.showToast      = toast;
    }
}
