/*
 * Progress listener for the update download started by DownloadThread. As bytes arrive it redraws
 * the notification's percentage text and progress bar. On completion it makes the file readable
 * and replaces the progress notification with a completion one.
 */
package com.brinofen.sxy.ui;

import base.common.util.task.DownloadTask;
import app.task.NotificationHelper;
import app.task.ProgressListener;

import com.brinofen.sxy.R;

final class DownloadListener implements ProgressListener {
	private final DownloadTask downloader;
	int lastPercent;
	final DownloadThread owner;

	DownloadListener(DownloadThread downloadthread,
			DownloadTask downloadtask) {
		owner = downloadthread;
		downloader = downloadtask;
		lastPercent = 0;
	}

	@Override
	public final void onComplete() {
		try {
			// Sets mode 644 on the downloaded file; a failure is only printed, and the completion
			// notification still follows.
			Runtime.getRuntime().exec(
					(new StringBuilder("chmod 644 ")).append(
							downloader.getFile().getAbsolutePath()).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		NotificationHelper.cancel();
		NotificationHelper.showDownloadComplete(owner.owner.activity,
				downloader.getFile());
	}

	@Override
	public final void onProgress(int i) {
		int j = downloader.getLength();
		// The percent is bytes received over total length times 100, truncated: 512 of 2048 gives
		// 25.
		int k = (int) ((float) i / (float) j * 100F);
		// The notification is rebuilt only when the whole percent changes, so it updates at most
		// once per percent step.
		if (Math.abs(lastPercent - k) > 0) {
			lastPercent = (int) ((float) i / (float) j * 100F);
			owner.owner.activity.notification.contentView.setTextViewText(
					com.brinofen.sxy.R.update_id.tvProcess, (new StringBuilder(
							"已下载")).append(lastPercent).append("%").toString());
			owner.owner.activity.notification.contentView.setProgressBar(
					com.brinofen.sxy.R.update_id.pbDownload, j, i, false);
			NotificationHelper.show(owner.owner.activity.notification);
		}
	}
}
