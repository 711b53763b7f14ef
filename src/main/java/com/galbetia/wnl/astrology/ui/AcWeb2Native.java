/*
 * Shows a web article whose address and title arrive as the "url" and "title" intent extras.
 * onCreate binds the views and sets up the WebView: JavaScript on, default caching, overview mode
 * and wide viewport, with long presses swallowed. It makes the close view finish the activity, and
 * only then loads the address after passing it through ServerConfig.rewrite. The back key and the
 * title bar's left button share one step: go back in the WebView history and take the title from
 * the current history item. The left button also finishes the activity when no history is left.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;

/**
 * 文件描述：本地h5展示文章
 */
public class AcWeb2Native extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE;
    public TextView closeView;
    public WebView webView;
    public String url;
    public String title = "";

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Overrides nothing, yet installing any WebViewClient makes links the page follows load inside
     * this WebView rather than being handed to another app.
     */
    private class MyWebViewClient extends WebViewClient {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder shown until the title extra replaces it a few steps below.
        setTitle("文章加载中...");
        this.url = getIntent().getStringExtra("url");
        this.title = getIntent().getStringExtra("title");
        LinearLayout mainLL = findViewById(R.id.mainLL);
        TintLinearLayout ll_toolbar = findViewById(R.id.ll_toolbar);
        closeView = findViewById(R.id.tv_close);
        webView = findViewById(R.id.webView);
        setTitle("" + title);

        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebSettings settings2 = this.webView.getSettings();
        settings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.setWebViewClient(new MyWebViewClient());
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // Returning true from the listener marks each long press as consumed, so the WebView's own
        // long-press handling does not run.
        this.webView.setOnLongClickListener(new ConsumeLongClickListener());
        closeView.setOnClickListener(v -> {
            finish();
        });
        webView.setWebChromeClient(new TitleChromeClient(AcWeb2Native.this));
        // Loaded last, after the clients and settings are in place, so the first page already uses
        // them.
        this.webView.loadUrl(net.jalvovia.ServerConfig.rewrite(url));

    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_webnative;
    }

    private class ConsumeLongClickListener implements View.OnLongClickListener {
        private ConsumeLongClickListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps the WebView back while it has history. The key is then
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            WebBackForwardList l = webView.copyBackForwardList();
            WebHistoryItem currentItem = l.getCurrentItem();
            if (currentItem != null) setTitle(currentItem.getTitle());
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onLeftClick(com.hjq.bar.TitleBar titleBar) {
        // Unlike the back key, this button closes the activity once the WebView cannot go back.
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            WebBackForwardList l = webView.copyBackForwardList();
            WebHistoryItem currentItem = l.getCurrentItem();
            if (currentItem != null) setTitle(currentItem.getTitle());
        } else {
            finish();
        }
    }
}
