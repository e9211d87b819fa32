/*
 * Keeps a HistoryAty reference as a TipDialogListener and adds nothing beyond its constructor.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class HistoryRefreshCallback implements TipDialogListener {
	final HistoryAty historyAty;

	HistoryRefreshCallback(HistoryAty historyAty) {
		this.historyAty = historyAty;
	}
}
