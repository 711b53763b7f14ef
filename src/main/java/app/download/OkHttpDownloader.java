/*
 * Starts each download by building a new OkHttpDownloadTask from the shared client and the call's
 * arguments, then keeps it as the current task. Cancelling only sets that task's cancelled flag.
 */
package app.download;

import java.util.HashMap;

import listener.DownloadCallback;

import okhttp3.OkHttpClient;

public final class OkHttpDownloader implements Downloader {

	public static volatile OkHttpDownloader instance;

	public OkHttpClient client;

	public OkHttpDownloadTask task;

	@Override
	public final void cancel() {
		if (this.task != null) {
			this.task.cancelled = true;
		}
	}

	@Override
	public final void download(String url, String path, String fileName, HashMap headers, DownloadCallback listener) {
		OkHttpDownloadTask task = new OkHttpDownloadTask();

		task.client = this.client;
		task.url = url;
		task.path = path;
		task.name = fileName;
		task.listener = listener;

		task.headers = headers;

		// Replacing the field means cancel reaches only the most recently started task.
		this.task = task;

		task.execute(new Void[0]);

	}

}
