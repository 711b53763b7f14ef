/*
 * Stand-in for AgentWeb's IUrlLoader (com.just.agentweb; library not served by any registry):
 * loads pages in an AgentWeb's WebView.
 */
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void stopLoading();

    void reload();
}
