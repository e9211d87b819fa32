/*
 * Background thread that prepares and starts the update download for UpdateCallback. It ensures a
 * suixingyi folder exists under external storage. It then builds the progress RemoteViews, shows
 * them through NotificationHelper and stores the notification on the activity for DownloadListener
 * to update. Last, it starts a DownloadTask for the bundle's ver_url.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Environment;
import android.widget.RemoteViews;

import base.common.util.task.DownloadTask;
import app.task.NotificationHelper;

import com.brinofen.sxy.R;

import java.io.File;

final class DownloadThread extends Thread {
	private final Bundle bundle;
	final UpdateCallback owner;

	DownloadThread(UpdateCallback updatecallback, Bundle bundle1) {
		owner = updatecallback;
		bundle = bundle1;
	}

	@Override
	public final void run() {
		try {
			File file = new File(Environment.getExternalStorageDirectory(),
					"suixingyi");
			if (!file.exists()) {
				file.mkdirs();
			}
			owner.notification = new RemoteViews(
					owner.activity.getPackageName(), R.layout.notification);
			owner.activity.notification = NotificationHelper.showProgress(
					owner.activity, owner.notification);
			DownloadTask downloadtask = new DownloadTask(owner.activity,
					bundle.getString("ver_url"), file);
			// The listener is attached before start so that no progress callback is missed.
			downloadtask.setListener(new DownloadListener(this, downloadtask));
			downloadtask.start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
