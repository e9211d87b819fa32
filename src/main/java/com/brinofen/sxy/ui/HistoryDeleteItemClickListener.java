/*
 * Opens HistoryDetailsAty for a tapped row of the list rebuilt after a deletion. It passes the
 * row's id, subject, begin time, pnum, record URL and record flag as string extras, read from
 * HistoryAty's parallel lists at the same index.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class HistoryDeleteItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryDeleteResponseCallback deleteResponse;

	HistoryDeleteItemClickListener(HistoryDeleteResponseCallback deleteResponse) {
		this.deleteResponse = deleteResponse;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// 执行点击 ListView 内容的处理
		Intent i = new Intent(this.deleteResponse.deleteAction.historyAty,
				HistoryDetailsAty.class);
		// Each value is cast to String, so the list entries must be Strings or the cast throws.
		i.putExtra(
				"Arrayci",
				(String) this.deleteResponse.deleteAction.historyAty.confIds
						.get(paramInt));
		i.putExtra(
				"Arraysu",
				(String) this.deleteResponse.deleteAction.historyAty.confSubjects
						.get(paramInt));
		i.putExtra(
				"Arrayst",
				(String) this.deleteResponse.deleteAction.historyAty.confBeginTimes
						.get(paramInt));
		i.putExtra(
				"Arraypc",
				(String) this.deleteResponse.deleteAction.historyAty.confPnums
						.get(paramInt));
		i.putExtra(
				"Arrayru",
				(String) this.deleteResponse.deleteAction.historyAty.recordFileUrls
						.get(paramInt));
		i.putExtra(
				"Arraycre",
				(String) this.deleteResponse.deleteAction.historyAty.confRecords
						.get(paramInt));
		// Started for a result with request code 0, so HistoryAty receives the outcome in
		// onActivityResult.
		this.deleteResponse.deleteAction.historyAty.startActivityForResult(i, 0);
	}
}
