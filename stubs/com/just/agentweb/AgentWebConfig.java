/*
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb; library not served by any
 * registry): clears what web pages stored (cookies, the WebView's disk cache).
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.File;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void removeAllCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
    }

    /** Deletes the WebView caches of the app. */
    public static void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        try {
            new WebView(context.getApplicationContext()).clearCache(true);
        } catch (RuntimeException e) {
            // no WebView available here: clear the files only
        }
        deleteAll(new File(context.getCacheDir(), "webviewCache"));
        deleteAll(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
