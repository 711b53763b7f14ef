/*
 * Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb; library not served by any registry):
 * passes the host's lifecycle to the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
