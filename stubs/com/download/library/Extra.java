/*
 * Stand-in for Downloader's Extra (com.download.library; library not served by any registry): the
 * settings of one download (url, headers, retries, auto open), the base of DownloadTask.
 */
package com.download.library;

import java.util.LinkedHashMap;
import java.util.Map;

public class Extra implements Cloneable {
    protected String url;
    protected String userAgent;
    protected String contentDisposition;
    protected String mimetype;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected int retry = 3;
    protected boolean quickProgress;
    protected boolean autoOpen;
    protected boolean enableIndicator;
    protected boolean forceDownload;

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getMimetype() {
        return mimetype;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getRetry() {
        return retry;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    @Override
    public Extra clone() {
        try {
            return (Extra) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
