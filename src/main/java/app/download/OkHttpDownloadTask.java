/*
 * Downloads through OkHttp on an AsyncTask. The request carries the identity encoding and any
 * caller headers and runs synchronously on the background thread. Its body is copied to disk in 8
 * KB chunks, with progress published after each chunk. Failures are kept in error, and
 * onPostExecute reports them. A cancel takes priority there over a finished file.
 */
package app.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import listener.DownloadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads {@link #url} with OkHttp into {@link #path}/{@link #name}, reporting to
 * {@link #listener}. Setting {@link #cancelled} stops the copy loop and reports onCancel.
 */
public final class OkHttpDownloadTask extends AsyncTask<Void, Long, File> {
    public volatile boolean cancelled;
    public OkHttpClient client;
    public String url;
    public String path;
    public String name;
    public DownloadCallback listener;
    public HashMap headers;
    private Exception error;

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart(url);
        }
    }

    @Override
    protected File doInBackground(Void... voids) {
        // Without a caller client, a fresh client is made for this download, so that client's
        // default timeouts apply.
        OkHttpClient http = client != null ? client : new OkHttpClient();
        // addHeader appends, so a caller header with the same name is sent alongside this one
        // rather than replacing it.
        Request.Builder builder = new Request.Builder().url(url).addHeader("Accept-Encoding", "identity").get();
        if (headers != null) {
            for (Object o : headers.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                builder.addHeader(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        // The response is closed when the block ends, including on the early cancel return.
        try (Response response = http.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status such as 500, or a missing body, is thrown and kept in error.
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("Unexpected code " + response.code());
            }
            // This is -1 when the length is unknown, and it is passed on unchanged as the total.
            long length = body.contentLength();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before each write, so a cancelled download leaves a partial file.
                    if (cancelled) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    publishProgress(done, length);
                }
            }
            return file;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // Drops updates that arrive after cancelled is set.
        if (listener != null && !cancelled) {
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (listener == null) {
            return;
        }
        if (cancelled) {
            listener.onCancel();
        } else if (file != null) {
            listener.onFinish(file);
        } else {
            listener.onError(error != null ? error : new java.io.IOException("download failed"));
        }
    }
}
