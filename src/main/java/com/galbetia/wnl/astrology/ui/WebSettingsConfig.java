/*
 * AgentWeb settings that attach a ResourceDownloadImpl as the WebView's downloader, picking the
 * host's context by kind. Kind 0 uses an AcWeb2, 1 an AcWxDetail, 2 a WebFragment's activity, and
 * any other value a ShengxiaoFragment's activity. bindAgentWebSupport must run before
 * setDownloader, because the downloader reads the stored agentWeb's permission interceptor.
 */
package com.galbetia.wnl.astrology.ui;

import android.webkit.DownloadListener;
import android.webkit.WebView;

import app.naming.ShengxiaoFragment;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;

public final class WebSettingsConfig extends AbsAgentWebSettings {
    /**
     * Must match the host's real class, since setDownloader casts host by this value and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object host;
    public AgentWeb agentWeb;
    public WebSettingsConfig(int i, Object activity) {
        this.kind = i;
        this.host=activity;
    }

    @Override
    public final void bindAgentWebSupport(AgentWeb agentWeb) {
        switch (kind){
            case 0:
            case 1:
            case 2:
            default:
                // Every kind stores the same reference, which setDownloader later reads.
                this.agentWeb=agentWeb;
                break;
        }
    }

    @Override
    public final WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        switch (kind){
            case 0:
                return super.setDownloader(webView,new ResourceDownloadImpl(this,((AcWeb2)host),webView,agentWeb.getPermissionInterceptor(),kind));
            case 1:
                return super.setDownloader(webView,new ResourceDownloadImpl(this,((AcWxDetail)host),webView,agentWeb.getPermissionInterceptor(),kind));
            case 2:
                return super.setDownloader(webView,new ResourceDownloadImpl(this,( (WebFragment)host).getActivity(),webView,agentWeb.getPermissionInterceptor(),kind));
            default:
                // Unknown kinds pass 3 to the download implementation rather than their own kind
                // value.
                return super.setDownloader(webView,new ResourceDownloadImpl(this,( (ShengxiaoFragment)host).activity,webView,agentWeb.getPermissionInterceptor(),3));
        }
    }
}
