/*
 * Runs one HTTP GET as an AsyncTask. onPreExecute reports the start on the UI thread.
 * doInBackground streams the body to disk and publishes (bytes so far, total) pairs. onPostExecute
 * reports exactly one of onCancel, onFinish or onError. The public fields must be set before
 * execute(). The background thread passes a failure only through error, which onPostExecute reads
 * after a null result.
 */
package app.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import listener.DownloadCallback;

/**
 * Downloads {@link #url} with HttpURLConnection into {@link #path}/{@link #name}; {@link #count}
 * is the timeout in milliseconds (20 s when not positive). Setting {@link #cancelled} stops it.
 */
public final class HttpDownloadTask extends AsyncTask<Void, Long, File> {
    /**
     * Volatile because another thread sets it while the copy loop and both UI-thread callbacks
     * read it.
     */
    public volatile boolean cancelled;
    public String url;
    public String path;
    public String name;
    public int count;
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
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Zero or a negative value falls back to 20000 ms; for example, count 0 gives 20 s for
            // both the connect and the read timeout.
            int timeout = count > 0 ? count : 20000;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // Asks for an uncompressed body so that the bytes read line up with the length used
            // for progress.
            conn.setRequestProperty("Accept-Encoding", "identity");
            if (headers != null) {
                for (Object o : headers.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            conn.connect();
            // Any status outside 200–299 is thrown and ends up in error; for example, 404 gives 4
            // here.
            if (conn.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("Unexpected code " + conn.getResponseCode());
            }
            long length = conn.getContentLengthLong();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before each write, so a cancelled download leaves the bytes written
                    // so far in the file.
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
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        // Updates queued before a cancel can still arrive, so they are dropped once cancelled is
        // set.
        if (listener != null && !cancelled) {
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (listener == null) {
            return;
        }
        // A cancel is reported even when the whole file was written.
        if (cancelled) {
            listener.onCancel();
        } else if (file != null) {
            listener.onFinish(file);
        } else {
            listener.onError(error != null ? error : new java.io.IOException("download failed"));
        }
    }
}
