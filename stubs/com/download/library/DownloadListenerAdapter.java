/*
 * Stand-in for Downloader's DownloadListenerAdapter (com.download.library; library not served by
 * any registry): a DownloadListener that also hears progress; every step does nothing unless
 * overridden, and results are left to the default handling (false).
 */
package com.download.library;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadListener {

    /** loaded of total bytes are written (total is -1 when unknown). */
    public void onProgress(String url, long loaded, long total, long usedTimeMillis) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }
}
