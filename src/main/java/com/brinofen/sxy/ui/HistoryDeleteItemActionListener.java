/*
 * Handles the action area of a row in the list rebuilt after a deletion. It records the row's
 * conference id and position on HistoryAty and opens dialog 1 with the position under "poson".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

final class HistoryDeleteItemActionListener implements ItemActionCallback {
	final HistoryDeleteResponseCallback deleteCallback;

	HistoryDeleteItemActionListener(HistoryDeleteResponseCallback deleteCallback) {
		this.deleteCallback = deleteCallback;
	}

	public final void onItemAction(int index) {
		// 操作项点击
		this.deleteCallback.deleteAction.historyAty.selectedConfId = (String) this.deleteCallback.deleteAction.historyAty.confIds
				.get(index);

		Bundle b = new Bundle();
		// selectedPosition is the index that HistoryDeleteResponseCallback later removes from
		// every list.
		this.deleteCallback.deleteAction.historyAty.selectedPosition = index;
		b.putInt("poson", index);
		this.deleteCallback.deleteAction.historyAty.showDialog(1, b);
	}
}
