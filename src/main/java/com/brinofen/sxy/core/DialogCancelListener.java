/*
 * Button listener that CommonUtils.showAlert uses: it cancels the clicked dialog, then the current
 * HttpRequestManager task, and logs any exception.
 */
package com.brinofen.sxy.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import app.task.HttpRequestManager;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	private final Context context;
	/**
	 * Always false, so the Activity cast and finish never run.
	 */
	private final boolean finishOnCancel = false;

	DialogCancelListener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			dialog.cancel();
			if (finishOnCancel) {
				((Activity) context).finish();
			}
			HttpRequestManager.getInstance().cancelTask();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
