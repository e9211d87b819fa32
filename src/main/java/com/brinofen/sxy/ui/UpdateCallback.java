/*
 * Update dialog callback for CenterAty: onCancel starts a DownloadThread for the update bundle and
 * finishes the center screen right after starting it.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.widget.RemoteViews;

final class UpdateCallback implements com.brinofen.sxy.core.DoubleUpdateSecondCallback {
	private final Bundle bundle;
	final CenterAty activity;
	/**
	 * Set by DownloadThread to the inflated progress layout before the download starts.
	 */
	android.widget.RemoteViews notification;

	UpdateCallback(CenterAty centeraty, Bundle bundle1) {
		activity = centeraty;
		bundle = bundle1;
	}

	@Override
	public final void onCancel() {
		(new DownloadThread(this, bundle)).start();
		activity.finish();
	}
}
