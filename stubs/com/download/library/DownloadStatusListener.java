/*
 * Stand-in for Downloader's DownloadStatusListener (com.download.library; library not served by
 * any registry): told when a download's status changes.
 */
package com.download.library;

public interface DownloadStatusListener {
    void onDownloadStatusChanged(Extra extra, int status);
}
