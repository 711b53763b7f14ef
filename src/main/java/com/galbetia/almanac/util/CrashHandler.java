/*
 * Uncaught-exception handler kept as the single INSTANCE. A non-null throwable is logged with its
 * thread name and starts ToastThread. A null throwable is passed to defaultHandler when one is
 * set. Unless it was handed off, the handler then sleeps three seconds and exits the app through
 * AppUtils.exitApp with app.
 */
package com.galbetia.almanac.util;

import android.os.Environment;
import android.util.Log;

import com.galbetia.wnl.ApplicationWnl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {


    public ApplicationWnl app;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static final CrashHandler INSTANCE;

    private java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    private Map<String, String> infos = new HashMap<>();

    static {
        CrashHandler crashHandler = new CrashHandler();
        INSTANCE = crashHandler;
        File additionalStorageDirectory = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            additionalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        if (additionalStorageDirectory == null) {
            ApplicationWnl app = ApplicationWnl.instance;
            additionalStorageDirectory = app.getCacheDir();
        }
        additionalStorageDirectory.toString();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex == null) {
            // With a null throwable and no default handler, control falls through to the pause and
            // the exit.
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, ex);
                return;
            }
        } else {
            Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
            new ToastThread(this).start();
        }

        try {
            // The three-second pause gives the toast thread time to show its message before the
            // process exits.
            Thread.sleep(3000L);
        } catch (InterruptedException e1) {
            Log.e("CrashHandler", "error : ", e1);
        }
        AppUtils.exitApp(this.app);
    }

}
