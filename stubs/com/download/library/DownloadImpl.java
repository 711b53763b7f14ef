/*
 * Stand-in for Downloader's DownloadImpl (com.download.library; library not served by any
 * registry): the downloader of the app; holds the application context the downloads use.
 */
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static volatile DownloadImpl instance;
    private static Context context;

    private DownloadImpl(Context context) {
        DownloadImpl.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl(context);
                }
            }
        }
        return instance;
    }

    /** The application context given to the first getInstance. */
    public static Context getContext() {
        return context;
    }

    /** Starts a request for url. */
    public ResourceRequest url(String url) {
        return ResourceRequest.with(context).url(url);
    }
}
