/*
 * Stand-in for Downloader's ResourceRequest (com.download.library; library not served by any
 * registry): one download to set up and start. enqueue downloads the URL with OkHttp 3 on a
 * background thread into the app's download folder (retrying as set), then tells the listener on
 * the main thread; unless the listener handled the result, a finished file with auto open set is
 * opened with the app that views its type.
 */
package com.download.library;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builder calls fill one DownloadTask per request, and enqueue hands that task to a shared cached
 * thread pool. onStart runs at once on the caller's thread with a content length of -1. A download
 * is tried up to retry + 1 times, four with the default of 3, and only the last error is reported.
 * The file name comes from URLUtil.guessFileName, so a later download with the same name
 * overwrites the file. Progress reaches only a DownloadListenerAdapter whose task has quick
 * progress set, once per read of up to 8192 bytes.
 */
public class ResourceRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static OkHttpClient client;

    private final Context context;
    private final DownloadTask downloadTask = new DownloadTask();

    private ResourceRequest(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public ResourceRequest url(String url) {
        downloadTask.setUrl(url);
        return this;
    }

    public ResourceRequest addHeader(String name, String value) {
        downloadTask.addHeader(name, value);
        return this;
    }

    /** Marks the download to show its progress to the user. */
    public ResourceRequest enableIndicator() {
        downloadTask.enableIndicator = true;
        return this;
    }

    /** Downloads also on a metered network. */
    public ResourceRequest forceDownload() {
        downloadTask.forceDownload = true;
        return this;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Starts the download; listener (may be null) hears the result on the main thread. */
    public void enqueue(DownloadListener listener) {
        DownloadTask task = downloadTask;
        if (listener != null) {
            listener.onStart(task.getUrl(), task.getUserAgent(), task.getContentDisposition(), task.getMimetype(), -1, task);
        }
        EXECUTOR.execute(() -> {
            Throwable error = null;
            for (int attempt = 0; attempt <= task.getRetry(); attempt++) {
                try {
                    task.setFile(download(task, listener));
                    error = null;
                    break;
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
            }
            Throwable result = error;
            new Handler(Looper.getMainLooper()).post(() -> finish(task, listener, result));
        });
    }

    private File download(DownloadTask task, DownloadListener listener) throws IOException {
        Request.Builder builder = new Request.Builder().url(task.getUrl());
        if (task.getUserAgent() != null) {
            builder.header("User-Agent", task.getUserAgent());
        }
        for (Map.Entry<String, String> header : task.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        long start = System.currentTimeMillis();
        try (Response response = client().newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
            }
            ResponseBody body = response.body();
            String mimetype = task.getMimetype() != null ? task.getMimetype()
                    : body.contentType() == null ? null : body.contentType().type() + "/" + body.contentType().subtype();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getCacheDir(), "download");
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, URLUtil.guessFileName(task.getUrl(), task.getContentDisposition(), mimetype));
            long total = body.contentLength();
            long loaded = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    loaded += n;
                    if (listener instanceof DownloadListenerAdapter && task.quickProgress) {
                        ((DownloadListenerAdapter) listener).onProgress(task.getUrl(), loaded, total, System.currentTimeMillis() - start);
                    }
                }
            }
            return file;
        }
    }

    private void finish(DownloadTask task, DownloadListener listener, Throwable error) {
        boolean handled = listener != null && listener.onResult(error, task.getFileUri(), task.getUrl(), task);
        if (!handled && error == null && task.isAutoOpen() && task.getFile() != null) {
            open(task.getFile());
        }
    }

    private void open(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing can show this file: it stays in the download folder
        }
    }
}
