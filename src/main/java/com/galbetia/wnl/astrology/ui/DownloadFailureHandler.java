/*
 * Download listener whose onResult returns false for every kind, so the kind given at construction
 * does not change the result.
 */
package com.galbetia.wnl.astrology.ui;

import android.net.Uri;

/**
 * 下载结果处理器。
 */
public final class DownloadFailureHandler extends com.download.library.DownloadListenerAdapter {
    public final int kind;

    public DownloadFailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onResult(Throwable error, Uri path, String msg, com.download.library.Extra ctx) {
        // Kinds 0, 1, 2 and any other value all reach the same false.
        switch (kind) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }
}
