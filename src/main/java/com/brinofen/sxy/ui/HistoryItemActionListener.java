/*
 * Handles the action area of a row in the first-loaded history list. It saves the row's conference
 * id and position on HistoryAty, then opens dialog 1 with the position in the bundle under
 * "poson".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

final class HistoryItemActionListener implements ItemActionCallback {
	final HistoryResponseCallback callbackOwner;

	HistoryItemActionListener(HistoryResponseCallback callbackOwner) {
		this.callbackOwner = callbackOwner;
	}

	public final void onItemAction(int index) {
		// 操作项点击
		this.callbackOwner.historyAty.selectedConfId = ((String) this.callbackOwner.historyAty.confIds
				.get(index));
		Bundle b = new Bundle();
		this.callbackOwner.historyAty.selectedPosition = index;
		b.putInt("poson", index);
		this.callbackOwner.historyAty.showDialog(1, b);
	}
}
