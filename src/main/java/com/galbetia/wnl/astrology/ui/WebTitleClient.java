/*
 * Sets the AcWeb2 title when a page reports one. A non-empty title already held by the activity
 * wins; otherwise the page title is used. If both are empty, the title is left alone.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class WebTitleClient extends WebChromeClient {
    public final AcWeb2 activity;

    public WebTitleClient(AcWeb2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (! TextUtils.isEmpty(activity.title)) {
            activity.setTitle(activity.title);
        } else if(!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

}
