/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb; library not served by any
 * registry): the base of the app's chrome clients; it adds nothing to the framework's.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
