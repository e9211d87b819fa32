/*
 * Keeps a HistoryAty reference for use as a TipDialogListener and declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class HistoryAtyCallback implements TipDialogListener {
	final HistoryAty historyAty;

	HistoryAtyCallback(HistoryAty historyAty) {
		this.historyAty = historyAty;
	}
}
