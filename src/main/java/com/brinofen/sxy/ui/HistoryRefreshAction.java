/*
 * When the tip dialog is confirmed, it exits the application through CommonUtils.exitApp, passing
 * HistoryAty as the context.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class HistoryRefreshAction implements TipDialogCallback {
	final HistoryAty historyAty;

	HistoryRefreshAction(HistoryAty historyAty) {
		this.historyAty = historyAty;
	}

	public final void onConfirm() {
		CommonUtils.exitApp(this.historyAty);
	}
}
