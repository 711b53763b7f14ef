/*
 * Handles clicks in the app update dialog, which it reaches through static fields of UpdateDialog.
 * Mode 2 dismisses the dialog, and the default branch starts the APK download. That branch hides
 * the buttons, fills a ParcelableSettings with the URL and options, and attaches the shared OkHttp
 * downloader and a progress callback. It then checks storage permission and notification state and
 * binds DownloadService through a ServiceConnectionBridge. UpdateDialog.activity, version,
 * buttonBar and progressBar must already be set before a default-mode click.
 */
package com.galbetia.wnl.astrology.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.king.app.updater.service.DownloadService;
import com.galbetia.almanac.util.UpdateDialog;

import compat.ContextHelper;
import app.service.config.ParcelableSettings;
import app.service.config.ServiceConnectionBridge;
import app.download.OkHttpDownloader;
import app.download.TaskHandler;
import app.misc.ConnectionArgs;
import permission.PermissionRequester2;
import app.work.migration.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class UpdateClickListener implements View.OnClickListener{
    /**
     * Picks the branch in onClick: 2 dismisses the dialog, and any value outside 0 to 2 downloads.
     */
    public final int mode;

    public UpdateClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode){
            case 0: {
                int tab = AcHomeN.currentTab;
                break;
            }
            case 1: {
                int state = HomeState.value;
                break;
            }
            case 2:
                UpdateDialog.dialog.dismiss();

                break;
            default:
                // Hiding the button bar first takes the buttons off screen, so the dialog cannot
                // be clicked into a second download while this one starts.
                UpdateDialog.buttonBar.setVisibility(View.GONE);
                ToastUtil.show("后台下载中...");

                ConnectionArgs connectionArgs = new ConnectionArgs();
                ParcelableSettings options = new ParcelableSettings();
                options.targetSdkVersion = true;
                // The callback's installApk installs once the file is in, not the service too
                options.interfaceCache = false;
                // Same code, 102, as the storage permission request further down.
                options.requestCode = 102;
                options.showNotification = true;
                options.retryLimit = 3;
                options.displayChannelId = true;


                options.allowManualMode = false;
                options.printTrace = true;
                // The title field carries the download URL, built from the server path plus the
                // trimmed APK path of the pending version, and message carries the local file
                // name.
                options.title = net.jalvovia.ServerConfig.rewrite("http://api.update.example/update/utils/upload/app/"+ UpdateDialog.version.getApkPath().trim());
                options.message ="app_update.apk";

                Activity activity = UpdateDialog.activity;

                connectionArgs.settings = options;
                // Shared HTTP client, created once
                if (OkHttpDownloader.instance == null) {
                    // The second null check inside the lock stops two racing clicks from each
                    // building a client; both timeouts are 20000 ms, that is 20 seconds.
                    synchronized (TaskHandler.class) {
                        if (OkHttpDownloader.instance == null) {
                            OkHttpClient client = new OkHttpClient.Builder()
                                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                                    .connectTimeout(20000, TimeUnit.MILLISECONDS)
                                    .build();
                            OkHttpDownloader downloader = new OkHttpDownloader();
                            downloader.client = client;
                            OkHttpDownloader.instance = downloader;
                        }
                    }
                }
                connectionArgs.downloader =  OkHttpDownloader.instance;
                // The callback gets the dialog's progress bar, with 2 passed as its mode.
                connectionArgs.callback = new MultiCallback2(2 ,  UpdateDialog.progressBar);

                //从setting中把值取出来
                String url = options.title;

                final String URL_EMPTY = "Url must not be empty.";
                // An empty URL ends the click with NullPointerException before any service is
                // touched.
                if (TextUtils.isEmpty(url)) {
                    throw new NullPointerException(URL_EMPTY);
                }

                // instanceof is also false for a null activity; the prompt runs only when subtitle
                // holds text, and on 6.0 and later only if either storage check returns nonzero,
                // meaning not granted.
                if (activity instanceof Activity && !TextUtils.isEmpty(options.subtitle)) {
                    // Runtime permissions in 6.0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //6.0权限申请
                        int bdError2 = ContextHelper.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
                        int bcError2 = ContextHelper.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (bdError2 != 0 || bcError2 != 0) {
                            PermissionRequester2.requestPermissions(
                                    activity,
                                    new String[] {
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },
                                    102);
                        }

                    }
                }
                // Does notification enabled? Should display notification?
                boolean displayNotification = false;
                // Below Android 8.0 the importance test is skipped; otherwise the app-ops check
                // runs only when importance is not NONE. Reflection reaches checkOpNoThrow and
                // OP_POST_NOTIFICATION, and any failure is caught, leaving displayNotification
                // false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getImportance()
                                != NotificationManager.IMPORTANCE_NONE) {
                    AppOpsManager mAppOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = activity.getApplicationInfo();
                    String pkg = activity.getApplicationContext().getPackageName();
                    final int uid = appInfo.uid;
                    int result = -1;
                    try {
                        Class appOpsClazz = Class.forName(AppOpsManager.class.getName());
                        Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                        Field opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");

                        // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                        // ignored.
                        int value = (int) opPostNotificationValue.get(Integer.class);
                        result = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
                        displayNotification = (result == AppOpsManager.MODE_ALLOWED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The result is only logged; the download goes ahead either way.
                if (!displayNotification) {
                    Log.w("AppUpdater", "Notification permission not enabled.");
                }




                Intent intent = new Intent(activity, DownloadService.class);
                // Callback and downloader were both set above, so the service is bound, with the
                // bridge holding connectionArgs, rather than started with the settings as an
                // extra; BIND_AUTO_CREATE creates it if it is not running, and binding through the
                // application context ties it to the app rather than the activity.
                if (connectionArgs.callback == null && connectionArgs.downloader == null) {
                    intent.putExtra("app_update_config", (android.os.Parcelable) connectionArgs.settings);
                    activity.startService(intent);
                } else {
                    connectionArgs.bridge = new ServiceConnectionBridge(connectionArgs);
                    activity.getApplicationContext().bindService(intent,  connectionArgs.bridge, Context.BIND_AUTO_CREATE);
                }

                break;
        }
    }

}
