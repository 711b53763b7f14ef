/*
 * Routes link clicks and page-finished events from a WebView to one of four host screens, chosen
 * by kind and cast from owner on every callback. For kind 0, kind 1 and the default kind, URLs
 * starting with alipay are handed to the system as VIEW intents, and a dialog offering
 * installation appears when no activity takes them. Every other URL goes to the superclass. Kind 2
 * keeps links that contain the host fragment's url inside the WebView and sends other http or
 * https links out through AdNavigator. Only kind 0 reacts to finished pages.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.naming.AlipayClickListener;
import app.naming.ShengxiaoFragment;
import com.just.agentweb.WebViewClient;
import com.galbetia.almanac.util.AdNavigator;

public final class ExternalLinkWebClient extends WebViewClient {
    // Owner type: 0 AcWeb2, 1 AcWxDetail, 2 WebFragment, otherwise ShengxiaoFragment.
    public final int kind;
    /**
     * The host is stored untyped and cast to the type that matches kind at each callback, so a
     * mismatched kind and owner pair only fails, with ClassCastException, when the first callback
     * runs.
     */
    public final Object owner;

    public ExternalLinkWebClient(int kind, Object target) {
        this.kind = kind;
        this.owner = target;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, url);
                AcWeb2 acWeb2 = (AcWeb2) this.owner;
                // For kind 0 the superclass runs first, then the host's close text is shown while
                // the WebView has back history and hidden on a first page, so it follows each
                // finished navigation.
                if (webView.canGoBack()) {
                    acWeb2.closeText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    acWeb2.closeText.setVisibility(View.GONE);
                    return;
                }
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    /**
     * Returning true tells the WebView that the URL was handled here and must not be loaded; the
     * superclass result decides for ordinary links.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                AcWeb2 acWeb2 = (AcWeb2) this.owner;
                boolean shouldOverrideUrlLoading;
                String uri2 = webResourceRequest.getUrl().toString();
                // A URL starting with alipays: also starts with alipay, so both forms enter the
                // intent branch; matching is case-sensitive, so ALIPAYS: falls through to the
                // superclass.
                if (!uri2.startsWith("alipays:") && !uri2.startsWith("alipay")) {
                    shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, webResourceRequest);
                } else {
                    try {
                        // startActivity throws when no activity on the device handles the scheme;
                        // the catch turns that into a dialog instead of a crash.
                        acWeb2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri2)));
                    } catch (Exception e) {
                        // Cancel has no listener, so it only dismisses the dialog.
                        new AlertDialog.Builder(acWeb2).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayDialogClickListener(acWeb2, 0)).setNegativeButton("取消", null).show();
                    }
                    // The URL is consumed whether or not an app opened, so the WebView never tries
                    // to load the custom scheme itself.
                    shouldOverrideUrlLoading = true;
                }
                return shouldOverrideUrlLoading;
            // Same handling as kind 0, with AcWxDetail as the host and as the context for both the
            // intent and the dialog.
            case 1:
                AcWxDetail acWxDetail = (AcWxDetail) this.owner;
                boolean shouldOverrideUrlLoading2;
                String uri3 = webResourceRequest.getUrl().toString();
                if (!uri3.startsWith("alipays:") && !uri3.startsWith("alipay")) {
                    shouldOverrideUrlLoading2 = super.shouldOverrideUrlLoading(webView, webResourceRequest);
                } else {
                    try {
                        acWxDetail.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri3)));
                    } catch (Exception e2) {
                        new AlertDialog.Builder(acWxDetail).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayDialogClickListener(acWxDetail, 3)).setNegativeButton("取消", null).show();
                    }
                    shouldOverrideUrlLoading2 = true;
                }
                return shouldOverrideUrlLoading2;
            case 2:
                boolean shouldOverrideUrlLoading3;
                String url = webResourceRequest.getUrl().toString();
                WebFragment hostFragment = (WebFragment) this.owner;
                if (url.contains(hostFragment.url)) {
                    shouldOverrideUrlLoading3 = super.shouldOverrideUrlLoading(webView, webResourceRequest);
                } else {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    // Schemes other than http and https, and URLs with no scheme (getScheme gives
                    // null, which equalsIgnoreCase treats as unequal), are swallowed without
                    // opening anything.
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        // The link opens from the fragment's activity with an empty third
                        // argument, and the fragment's WebView stays on its current page.
                        AdNavigator.openWebUrl(hostFragment.activity, url, "");
                    }
                    shouldOverrideUrlLoading3 = true;
                }
                return shouldOverrideUrlLoading3;
            default:
                // For the default kind, the ShengxiaoFragment's activity is the context for the
                // intent and the dialog, and the install button uses AlipayClickListener instead
                // of the listener used by kinds 0 and 1.
                FragmentActivity fragmentActivity = ((ShengxiaoFragment) this.owner).activity;
                boolean shouldOverrideUrlLoading4;
                String uri6 = webResourceRequest.getUrl().toString();
                if (!uri6.startsWith("alipays:") && !uri6.startsWith("alipay")) {
                    shouldOverrideUrlLoading4 = super.shouldOverrideUrlLoading(webView, webResourceRequest);
                } else {
                    try {
                        fragmentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri6)));
                    } catch (Exception e3) {
                        new AlertDialog.Builder(fragmentActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayClickListener(fragmentActivity, 1)).setNegativeButton("取消", null).show();
                    }
                    shouldOverrideUrlLoading4 = true;
                }
                return shouldOverrideUrlLoading4;
        }
    }

    /**
     * This overload receives the URL as a string, and each kind routes exactly as in the request
     * overload, so a change to one branch needs the same change here.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                AcWeb2 acWeb2 = (AcWeb2) this.owner;
                boolean shouldOverrideUrlLoading;
                if (!str.startsWith("alipays:") && !str.startsWith("alipay")) {
                    shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, str);
                } else {
                    try {
                        acWeb2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(acWeb2).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayDialogClickListener(acWeb2, 1)).setNegativeButton("取消", null).show();
                    }
                    shouldOverrideUrlLoading = true;
                }
                return shouldOverrideUrlLoading;
            case 1:
                AcWxDetail acWxDetail = (AcWxDetail) this.owner;
                boolean shouldOverrideUrlLoading2;
                if (!str.startsWith("alipays:") && !str.startsWith("alipay")) {
                    shouldOverrideUrlLoading2 = super.shouldOverrideUrlLoading(webView, str);
                } else {
                    try {
                        acWxDetail.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e2) {
                        new AlertDialog.Builder(acWxDetail).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayDialogClickListener(acWxDetail, 2)).setNegativeButton("取消", null).show();
                    }
                    shouldOverrideUrlLoading2 = true;
                }
                return shouldOverrideUrlLoading2;
            case 2:
                boolean shouldOverrideUrlLoading3;
                WebFragment hostFragment = (WebFragment) this.owner;
                // Same substring rule as the request overload, applied to str as given with no
                // parsing before the match.
                if (str.contains(hostFragment.url)) {
                    shouldOverrideUrlLoading3 = super.shouldOverrideUrlLoading(webView, str);
                } else {
                    Uri uri2 = Uri.parse(str);
                    String scheme = uri2.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        AdNavigator.openWebUrl(hostFragment.activity, str, "");
                    }
                    shouldOverrideUrlLoading3 = true;
                }
                return shouldOverrideUrlLoading3;
            default:
                FragmentActivity fragmentActivity = ((ShengxiaoFragment) this.owner).activity;
                boolean shouldOverrideUrlLoading4;
                if (!str.startsWith("alipays:") && !str.startsWith("alipay")) {
                    shouldOverrideUrlLoading4 = super.shouldOverrideUrlLoading(webView, str);
                } else {
                    try {
                        fragmentActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (Exception e3) {
                        new AlertDialog.Builder(fragmentActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new AlipayClickListener(fragmentActivity, 0)).setNegativeButton("取消", null).show();
                    }
                    shouldOverrideUrlLoading4 = true;
                }
                return shouldOverrideUrlLoading4;
        }
    }
}
