/*
 * Stand-in for AgentWeb's DefaultDownloadImpl (com.just.agentweb; library not served by any
 * registry): the WebView's download listener. A download a page starts is checked with the
 * permission interceptor, made into a Downloader request (createResourceRequest) and queued
 * (taskEnqueue); subclasses change either step.
 */
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;

import java.lang.ref.WeakReference;

public class DefaultDownloadImpl implements DownloadListener {
    protected final WeakReference<Activity> activityRef;
    protected final WeakReference<WebView> webViewRef;
    protected final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activityRef = new WeakReference<>(activity);
        this.webViewRef = new WeakReference<>(webView);
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (permissionInterceptor != null && permissionInterceptor.intercept(url,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        ResourceRequest request = createResourceRequest(url);
        if (request != null) {
            request.getDownloadTask().setUserAgent(userAgent);
            request.getDownloadTask().setContentDisposition(contentDisposition);
            request.getDownloadTask().setMimetype(mimetype);
            taskEnqueue(request);
        }
    }

    /** Makes the download request of url. */
    protected ResourceRequest createResourceRequest(String url) {
        Activity activity = activityRef.get();
        DownloadImpl.getInstance(activity);
        return ResourceRequest.with(DownloadImpl.getContext()).url(url);
    }

    /** Queues the request; by default without a listener (the file opens when done). */
    protected void taskEnqueue(ResourceRequest request) {
        request.enqueue(null);
    }
}
