/*
 * Subclass of AgentWeb's WebChromeClient that adds no behaviour of its own.
 */
package com.galbetia.wnl.astrology.ui;

import com.just.agentweb.WebChromeClient;

public final class CustomWebChromeClient extends WebChromeClient {
    public CustomWebChromeClient() {
        super();
    }
}
