/*
 * Stand-in for AgentWeb's WebCreator (com.just.agentweb; library not served by any registry):
 * gives the WebView an AgentWeb shows.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
