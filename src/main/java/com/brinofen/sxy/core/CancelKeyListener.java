/*
 * Back-key handler that CommonUtils.showLoading attaches. A first back press cancels the static
 * CommonUtils.loadingDialog and the current HttpRequestManager task, then consumes the key.
 * Held-key repeats and other keys pass through.
 */
package com.brinofen.sxy.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.task.HttpRequestManager;

final class CancelKeyListener implements DialogInterface.OnKeyListener {

		@Override
		public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				try {
					CommonUtils.loadingDialog.cancel();
					HttpRequestManager.getInstance().cancelTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			return false;
		}
	}
