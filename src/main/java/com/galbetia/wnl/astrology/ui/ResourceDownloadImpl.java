/*
 * Builds and queues file downloads started from a web page. For each URL, createResourceRequest
 * gets an application context from the settings' host according to mode and makes a request on it.
 * The request is set up with quick progress, an indicator, auto-open without an MD5 check, a retry
 * count of 5 and a forced download. taskEnqueue then queues it with a DownloadFailureHandler
 * chosen by the same mode.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.PermissionInterceptor;

public final class ResourceDownloadImpl extends DefaultDownloadImpl {

    /**
     * Mode 0 expects an AcWeb2 host, 1 an AcWxDetail, 2 a WebFragment and any other value a
     * ShengxiaoFragment. A host of another type makes the cast throw ClassCastException.
     */
    public final int mode;
    /**
     * This must be a WebSettingsConfig, since every branch casts it to reach its host.
     */
    public final AbsAgentWebSettings settings;

    public ResourceDownloadImpl(AbsAgentWebSettings absAgentWebSettings, Activity activity, WebView webView,PermissionInterceptor permissionInterceptor, int mode) {
        super(activity, webView,permissionInterceptor);
        this.mode=mode;
        this.settings = absAgentWebSettings;
    }

    // Each mode takes the application context from its own kind of host.
    @Override
    public final ResourceRequest createResourceRequest(String url) {
        switch (mode){
            case 0: {
                WebSettingsConfig config=(WebSettingsConfig) settings;
                // The request is built on the context that DownloadImpl.getContext() returns, so
                // getInstance is given the host's context first.
                DownloadImpl.getInstance(((AcWeb2) config.host).getApplicationContext());
                DownloadImpl.getInstance(((AcWeb2) config.host).getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(url);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            case 1:{
                WebSettingsConfig config=(WebSettingsConfig) settings;
                DownloadImpl.getInstance(((AcWxDetail) config.host).getApplicationContext());
                DownloadImpl.getInstance(((AcWxDetail) config.host).getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(url);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            case 2:{
                WebSettingsConfig config=(WebSettingsConfig) settings;
                // This branch first passes the fragment's context and then the activity's
                // application context. The fragment must be attached, or getActivity() returns
                // null.
                DownloadImpl.getInstance(((WebFragment) config.host).getContext());
                DownloadImpl.getInstance(((WebFragment) config.host).getActivity().getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(url);
                f.getDownloadTask().setQuickProgress(true);
                f.addHeader("", "");
                f.enableIndicator();
                f.getDownloadTask().autoOpenIgnoreMD5();
                f.getDownloadTask().setRetry(5);
                f.forceDownload();

                return f;
            }
            default: {
                WebSettingsConfig config=(WebSettingsConfig) settings;
                // This follows the same order as the WebFragment branch, but reads the activity
                // from the fragment's activity field.
                DownloadImpl.getInstance(((app.naming.ShengxiaoFragment) config.host).getContext());
                DownloadImpl.getInstance(((app.naming.ShengxiaoFragment) config.host).activity.getApplicationContext());
                ResourceRequest f = ResourceRequest.with(DownloadImpl.getContext());
                f.getDownloadTask().setUrl(url);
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
        // Modes 0, 1 and 2 pass their own number to the handler, and any other mode passes 3,
        // matching the ShengxiaoFragment branch above.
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
