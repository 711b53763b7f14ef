/*
 * Stand-in for Downloader's DownloadListener (com.download.library; library not served by any
 * registry): told when a download starts and how it ended.
 */
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    /** The download of url starts. */
    default void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    /**
     * The download ended: throwable is null on success, path is the file. Return true when the
     * listener handled the result itself (then the file is not opened automatically).
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
