/*
 * Receives download callbacks from a Task. Each progress call may rewrite the notification's text
 * and bar. Completion makes the file readable and replaces the progress notification with a
 * completion one.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.R;

import app.task.NotificationHelper;
import app.task.ProgressListener;
import app.task.Task;

final class DownloadProgressListener implements ProgressListener {

	final ApkDownloadThread downloadThread;

	private final Task downloader;

	/**
	 * Last whole percent shown, kept so the notification is only redrawn when that number changes.
	 */
	int lastPercent = 0;

	DownloadProgressListener(ApkDownloadThread downloadThread,
			Task downloader) {
		super();
		this.downloadThread = downloadThread;
		this.downloader = downloader;
	}

	@Override
	public void onComplete() {
		try {
			// chmod 644 makes the downloaded file readable by other processes; a failure is only
			// logged and the completion notice is still shown.
			Runtime.getRuntime().exec(
					"chmod 644 " + downloader.getFile().getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		NotificationHelper.cancel();
		NotificationHelper.showDownloadComplete(
				downloadThread.activity, downloader.getFile());
	}

	@Override
	public void onProgress(int finish) {
		int contentLength = downloader.getContentLength();
		// Example: 512000 of 1024000 bytes gives 0.5, shown as 50%. A contentLength of 0 yields
		// Infinity or NaN instead of an exception.
		float percent = (float) finish / (float) contentLength;
		// Fractions that truncate to the same percent, such as 50.2% and 50.9%, trigger just one
		// redraw.
		if (Math.abs(lastPercent - (int) (percent * 100)) > 0) {
			lastPercent = (int) (percent * 100);
			final StringBuffer sb = new StringBuffer();
			sb.append("已下载").append(lastPercent).append("%");
			downloadThread.activity.notification.contentView.setTextViewText(
					R.update_id.tvProcess, sb.toString());
			// The bar uses raw byte counts, with contentLength as its maximum.
			downloadThread.activity.notification.contentView
					.setProgressBar(R.update_id.pbDownload, contentLength,
							finish, false);
			NotificationHelper.show(downloadThread.activity.notification);
		}
	}

}
