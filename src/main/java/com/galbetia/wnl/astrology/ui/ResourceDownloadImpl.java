package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.PermissionInterceptor;

public final class ResourceDownloadImpl extends DefaultDownloadImpl {

    public final int mode;
    public final AbsAgentWebSettings settings;

    public ResourceDownloadImpl(AbsAgentWebSettings absAgentWebSettings, Activity activity, WebView webView,PermissionInterceptor permissionInterceptor, int mode) {
        super(activity, webView,permissionInterceptor);
        this.mode=mode;
        this.settings = absAgentWebSettings;
    }

    // Each mode takes the application context from its own kind of host.
    @Override
    public final ResourceRequest createResourceRequest(String str) {
        switch (mode){
            case 0: {
                WebSettingsConfig c2=(WebSettingsConfig) settings;
                DownloadImpl.getInstance(((AcWeb2) c2.host).getApplicationContext());
                DownloadImpl.getInstance(((AcWeb2) c2.host).getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(str);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            case 1:{
                WebSettingsConfig c2=(WebSettingsConfig) settings;
                DownloadImpl.getInstance(((AcWxDetail) c2.host).getApplicationContext());
                DownloadImpl.getInstance(((AcWxDetail) c2.host).getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(str);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            case 2:{
                WebSettingsConfig c2=(WebSettingsConfig) settings;
                DownloadImpl.getInstance(((WebFragment) c2.host).getContext());
                DownloadImpl.getInstance(((WebFragment) c2.host).getActivity().getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(str);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            default: {
                WebSettingsConfig c2=(WebSettingsConfig) settings;
                DownloadImpl.getInstance(((app.naming.ShengxiaoFragment) c2.host).getContext());
                DownloadImpl.getInstance(((app.naming.ShengxiaoFragment) c2.host).activity.getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(str);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
        }
    }

    @Override
    public final void taskEnqueue(ResourceRequest f) {
        switch (mode){
            case 0: {
                f.enqueue(new DownloadFailureHandler(0));
                break;
            }
            case 1:{
                f.enqueue(new DownloadFailureHandler(1));
                break;
            }
            case 2:{
                f.enqueue(new DownloadFailureHandler(2));
                break;
            }
            default: {
                f.enqueue(new DownloadFailureHandler(3));
                break;
            }
        }

    }
}
