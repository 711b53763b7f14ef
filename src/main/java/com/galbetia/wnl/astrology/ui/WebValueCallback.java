/*
 * Receives a JSON string from a WebView script, parses it into IztroAll and stores it as the host
 * calendar fragment's astrolabe data. Action 0 then fills the astrolabe through the fragment's
 * static fillAstrolabe. Any other action fills the twelve palace views, and only when parsing gave
 * a non-null result. A parse failure is rethrown as a RuntimeException from inside the callback.
 */
package com.galbetia.wnl.astrology.ui;

import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.galbetia.wnl.model.IztroAll;
import json.JsonParseException;
import json.JsonParser;

// 解析网页脚本返回的 JSON
public final class WebValueCallback implements ValueCallback {
    public final WebViewClient client;
    public final int action;

    public WebValueCallback(WebViewClient client, int action) {
        this.action = action;
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (action) {
            case 0: {
                // The value must be a String, and the client must be a HoroscopeWebViewClient, or
                // these casts throw.
                String json = (String) value;
                HoroscopeWebViewClient horoscopeClient = (HoroscopeWebViewClient) client;
                try {
                    com.galbetia.wnl.ui.CalendarFragment host = horoscopeClient.host;
                    host.astrolabeData = (IztroAll) JsonParser.getInstance().fromJson(json, IztroAll.class);
                    // Unlike the other branch, this call runs even when parsing gave null.
                    com.galbetia.wnl.ui.CalendarFragment.fillAstrolabe(host);
                } catch (JsonParseException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
            default: {
                String json = (String) value;
                HoroscopeWebViewClient horoscopeClient2 = (HoroscopeWebViewClient) client;
                try {
                    com.galbetia.wnl.ui.CalendarFragment host = horoscopeClient2.host;
                    host.astrolabeData = (IztroAll) JsonParser.getInstance().fromJson(json, IztroAll.class);
                    if (host.astrolabeData != null) {
                        // Index i from 0 to 11 pairs each palace index with the matching entry of
                        // palaceItems, so that array must hold at least twelve items.
                        for (int i = 0; i < 12; i++) {
                            host.fillPalaceView(i, host.palaceItems[i]);
                        }
                    }
                } catch (JsonParseException e2) {
                    throw new RuntimeException(e2);
                }
                break;
            }
        }
    }
}
