/*
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb; library not served by any
 * registry): the web client used when the app gives none, and how links to other apps are
 * opened (OpenOtherPageWays).
 */
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {

    /** How a link to another app is opened: at once (DERECT), after asking (ASK), or never. */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
