/*
 * WebView client that keeps every link inside the WebView, loading the URL as returned by
 * ServerConfig.rewrite and returning true so the default handling is skipped.
 */
package com.galbetia.wnl.astrology.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideClient extends WebViewClient {
    public final int mode;

    public UrlOverrideClient(int clientMode) {
        this.mode = clientMode;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.mode) {
            case 0:
                webView.loadUrl(net.jalvovia.ServerConfig.rewrite(url));
                return true;
            default:
                // Any mode other than 0 also calls the base method first; its result is not used.
                super.shouldOverrideUrlLoading(webView, url);
                webView.loadUrl(net.jalvovia.ServerConfig.rewrite(url));
                return true;
        }
    }

}
