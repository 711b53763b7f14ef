/*
 * Stand-in for AgentWeb's IUrlLoader (com.just.agentweb; library not served by any registry):
 * loads pages in an AgentWeb's WebView.
 */
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void stopLoading();

    void reload();

    /** Loads the given data into the WebView, as WebView.loadDataWithBaseURL does. */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
