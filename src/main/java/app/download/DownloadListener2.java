/*
 * Serializable callback for one download, reporting its start, byte progress, error, finished file
 * or cancellation.
 */
package app.download;

import java.io.File;
import java.io.Serializable;

public interface DownloadListener2 extends Serializable {

	public void onStart(String fileName);

	public void onProgress(long current, long length);

	public void onError(Exception ex);

	public void onFinish(File file);

	public void onCancel();

}
