/*
 * Stand-in for Downloader's DownloadException (com.download.library; library not served by any
 * registry): why a download failed, with Downloader's error code.
 */
package com.download.library;

public class DownloadException extends Exception {
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
