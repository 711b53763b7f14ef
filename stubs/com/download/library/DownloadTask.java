/*
 * Stand-in for Downloader's DownloadTask (com.download.library; library not served by any
 * registry): one download: its settings (Extra) and, once done, the file it wrote.
 */
package com.download.library;

import android.net.Uri;

import java.io.File;

public class DownloadTask extends Extra {
    private File file;

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadTask setContentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
        return this;
    }

    public DownloadTask setMimetype(String mimetype) {
        this.mimetype = mimetype;
        return this;
    }

    /** Reports progress often (every chunk) instead of about once a second. */
    public DownloadTask setQuickProgress(boolean quickProgress) {
        this.quickProgress = quickProgress;
        return this;
    }

    /** Opens the file when the download ends, without checking an MD5. */
    public DownloadTask autoOpenIgnoreMD5() {
        this.autoOpen = true;
        return this;
    }

    /** How many times a failed download is tried again. */
    public DownloadTask setRetry(int retry) {
        this.retry = Math.max(0, retry);
        return this;
    }

    public DownloadTask addHeader(String name, String value) {
        if (name != null && !name.isEmpty()) {
            headers.put(name, value == null ? "" : value);
        }
        return this;
    }

    void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public Uri getFileUri() {
        return file == null ? null : Uri.fromFile(file);
    }

    @Override
    public DownloadTask clone() {
        return (DownloadTask) super.clone();
    }
}
