/*
 * Starts a download of a URL to a path and file name with headers and a callback, and can cancel
 * it.
 */
package app.download;

import java.util.HashMap;

import listener.DownloadCallback;

public interface Downloader {

	public void download(String url, String path, String fileName, HashMap headers, DownloadCallback listener);

	public void cancel();

}
