/*
 * Stand-in for AgentWeb (com.just.agentweb; library not served by any registry): a WebView put in
 * a parent view with a thin progress bar on top, its settings, clients, download listener and an
 * error page, built with AgentWeb.with(activity or fragment)...createAgentWeb().ready().go(url).
 * The back key goes back in the page history first (handleKeyEvent, back), and the lifecycle of
 * the host reaches the WebView through getWebLifeCycle().
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Builds everything in its constructor: a frame holding the web view, a top progress bar and an
 * optional hidden error page. The web view is the one given to the builder, detached from its old
 * parent, or a new one. The frame goes into the builder's parent, then the settings, the download
 * listener and wrapped clients are applied. The wrappers pass the events they override on to the
 * app's clients while driving the progress bar and error page. They refuse geolocation when the
 * permission interceptor intercepts. Pages load through load, which hides the error page first.
 */
public final class AgentWeb {

    /** How strictly pages may call into the app: no difference in this stand-in (no JS bridge). */
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar progressBar;
    private final PermissionInterceptor permissionInterceptor;
    private View errorView;
    private String lastUrl;

    private AgentWeb(CommonBuilder b) {
        this.activity = b.activity;
        this.permissionInterceptor = b.permissionInterceptor;
        this.webView = b.webView != null ? b.webView : new WebView(activity);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        if (b.indicatorColor != -1 && b.indicatorColor != 0) {
            progressBar.setProgressTintList(android.content.res.ColorStateList.valueOf(b.indicatorColor));
        }
        int height = Math.round((b.indicatorHeightDp > 0 ? b.indicatorHeightDp : 2) * activity.getResources().getDisplayMetrics().density);
        progressBar.setVisibility(b.useIndicator ? View.VISIBLE : View.GONE);
        frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View retry = b.errorClickId > 0 ? errorView.findViewById(b.errorClickId) : errorView;
            (retry != null ? retry : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (b.parent != null) {
            b.parent.addView(frame, b.layoutParams != null ? b.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        AbsAgentWebSettings settings = b.settings;
        if (settings != null) {
            settings.toSetting(webView);
            settings.bindAgentWebSupport(this);
            settings.setDownloader(webView, new DefaultDownloadImpl(activity, webView, permissionInterceptor));
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setDownloadListener(new DefaultDownloadImpl(activity, webView, permissionInterceptor));
        }
        webView.setWebViewClient(new ClientWrapper(b.webViewClient != null ? b.webViewClient : new DefaultWebClient()));
        webView.setWebChromeClient(new ChromeWrapper(b.webChromeClient != null ? b.webChromeClient : new WebChromeClient()));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                AgentWeb.this.load(url);
            }

            @Override
            public void stopLoading() {
                webView.stopLoading();
            }

            @Override
            public void reload() {
                webView.reload();
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                    String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                frame.removeView(webView);
                webView.destroy();
            }
        };
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }

    /** Goes back in the page history on the back key; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Goes back one page; false when there is no page to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void load(String url) {
        lastUrl = url;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Passes page events to the app's client and drives the progress bar and error page. */
    private final class ClientWrapper extends android.webkit.WebViewClient {
        private final android.webkit.WebViewClient client;

        ClientWrapper(android.webkit.WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
            if (request.isForMainFrame() && errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Passes chrome events to the app's chrome client and shows the loading progress. */
    private final class ChromeWrapper extends android.webkit.WebChromeClient {
        private final android.webkit.WebChromeClient client;

        ChromeWrapper(android.webkit.WebChromeClient client) {
            this.client = client;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            client.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView view, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                         FileChooserParams params) {
            return client.onShowFileChooser(view, callback, params);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            boolean refused = permissionInterceptor != null && permissionInterceptor.intercept(webView.getUrl(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "Location");
            if (refused) {
                callback.invoke(origin, false, false);
            } else {
                client.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
            return client.onJsAlert(view, url, message, result);
        }
    }

    /** First step: the activity. */
    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Puts the web view into parent with the given layout parameters. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    /** Second step: the progress indicator. */
    public static final class IndicatorBuilder {
        private final CommonBuilder b;

        IndicatorBuilder(CommonBuilder b) {
            this.b = b;
        }

        public CommonBuilder useDefaultIndicator() {
            b.useIndicator = true;
            return b;
        }

        /** A progress bar of color (-1 for the default) and heightDp dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            b.useIndicator = true;
            b.indicatorColor = color;
            b.indicatorHeightDp = heightDp;
            return b;
        }

        public CommonBuilder closeIndicator() {
            b.useIndicator = false;
            return b;
        }
    }

    /** Last step: settings and clients, then createAgentWeb. */
    public static final class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean useIndicator;
        int indicatorColor = -1;
        int indicatorHeightDp;
        AbsAgentWebSettings settings;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        PermissionInterceptor permissionInterceptor;
        int errorLayout;
        int errorClickId;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        /**
         * openOtherPageWays and interceptUnknownUrl are stored here but never read in this stub.
         * In AgentWeb they go to its default web client and decide how links to other apps or
         * unknown schemes are handled.
         */
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;
        WebView webView;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        /** Shows layout over the page when the page fails to load; a tap on clickId reloads. */
        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links with unknown schemes are not loaded as pages (see WebViewClient). */
        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb that has not loaded a page yet. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Only returns this in this stub, because the constructor has already built and wired
         * everything. In AgentWeb, ready runs the deferred set-up once, and go calls it when it
         * was skipped.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url and returns the AgentWeb. */
        public AgentWeb go(String url) {
            agentWeb.load(url);
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
