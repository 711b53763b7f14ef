package listener;

import java.io.File;
import java.io.Serializable;

/** Progress of one file download (the APK of an app update). */
public interface DownloadCallback extends Serializable {

    void onStart(String url);

    void onProgress(long progress, long total);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
