/*
 * Runs on its own thread. It creates a "suixingyi" folder on external storage and shows a progress
 * notification built from the notification layout. It then starts a Task that downloads the APK
 * into that folder, with progress reported to DownloadProgressListener.
 */
package com.brinofen.sxy.ui;

import android.os.Environment;
import android.widget.RemoteViews;

import com.brinofen.sxy.R;

import java.io.File;

import app.task.NotificationHelper;
import app.task.Task;

final class ApkDownloadThread extends Thread {
	final LogoAty activity;

	private final String apkUrl;

	ApkDownloadThread(final LogoAty activity, final String apkUrl) {
		super();
		this.activity = activity;
		this.apkUrl = apkUrl;
	}

	@Override
	public void run() {
		try {
			final File dir = new File(
					Environment.getExternalStorageDirectory(), "suixingyi");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			final RemoteViews view = new RemoteViews(
					activity.getPackageName(), R.layout.notification);
			// Stored on the activity before the task starts, because DownloadProgressListener
			// updates this notification's content view on every progress step.
			activity.notification = NotificationHelper.showProgress(activity,
					view);
			final Task task = new Task(activity, apkUrl, dir);
			task.setProgressListener(new DownloadProgressListener(this, task));
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
