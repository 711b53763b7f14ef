/*
 * Stand-in for AgentWeb's NestedScrollAgentWebView (com.just.agentweb; library not served by any
 * registry): a WebView that takes part in nested scrolling, so it can sit in a
 * CoordinatorLayout or NestedScrollView.
 */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NestedScrollAgentWebView extends WebView {

    public NestedScrollAgentWebView(Context context) {
        this(context, null);
    }

    public NestedScrollAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
