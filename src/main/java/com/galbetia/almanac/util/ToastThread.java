/*
 * Thread that prepares its own Looper so it can show a long toast in the crash handler's app
 * context, then runs the loop.
 */
package com.galbetia.almanac.util;

import android.os.Looper;
import android.widget.Toast;

public final class ToastThread extends Thread {

    public final CrashHandler crashHandler;

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(this.crashHandler.app, "示例日历", Toast.LENGTH_LONG).show();
        Looper.loop();
    }

    public ToastThread(final CrashHandler crashHandler) {
        super();
        this.crashHandler = crashHandler;
    }
}
