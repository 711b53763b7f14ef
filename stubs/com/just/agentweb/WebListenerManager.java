/*
 * Stand-in for AgentWeb's WebListenerManager (com.just.agentweb; library not served by any
 * registry): installs the listeners of a WebView.
 */
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface WebListenerManager {
    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
