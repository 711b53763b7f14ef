/*
 * Once a page has loaded, runs getHoroscopeData inside the host fragment's webView with the host's
 * solar date, shichen index and gender, this client's sign and a fixed 6. The returned value goes
 * to a WebValueCallback. Both branches send the same script, so mode only picks the tag given to
 * that callback.
 */
package com.galbetia.wnl.astrology.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class HoroscopeWebViewClient extends WebViewClient {
    public final String sign;
    public final com.galbetia.wnl.ui.CalendarFragment host;
    public final int mode;

    public HoroscopeWebViewClient(com.galbetia.wnl.ui.CalendarFragment host, String sign, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.sign = sign;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                super.onPageFinished(view, url);
                // With solarDate "s", shichenIndex 3, gender "1" and sign "x", the script reads
                // javascript:getHoroscopeData('s',3,'1','x',6); it runs in host.webView, not in
                // the view passed in.
                String script = String.format("javascript:getHoroscopeData('%s',%d,'%s','%s',%d)", host.solarDate, host.shichenIndex, host.gender, this.sign, 6);
                host.webView.evaluateJavascript(script, new WebValueCallback(this, 0));
                break;
            }
            default: {
                super.onPageFinished(view, url);
                String script = String.format("javascript:getHoroscopeData('%s',%d,'%s','%s',%d)", host.solarDate, host.shichenIndex, host.gender, this.sign, 6);
                host.webView.evaluateJavascript(script, new WebValueCallback(this, 1));

                break;
            }

        }

    }
}
