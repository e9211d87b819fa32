/*
 * Opens HistoryDetailsAty for a tapped row of the first-loaded history list, passing the row's id,
 * subject, begin time, pnum, record URL and record flag as string extras from HistoryAty's
 * parallel lists.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * This field holds the response callback, not the activity; the activity is reached through
	 * the callback's own historyAty field.
	 */
	final HistoryResponseCallback historyAty;

	HistoryItemClickListener(HistoryResponseCallback historyAty) {
		this.historyAty = historyAty;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// 执行点击 ListView 内容的处理
		Intent i = new Intent(this.historyAty.historyAty,
				HistoryDetailsAty.class);
		// paramInt indexes every list directly, so all six lists must have an entry at that
		// position.
		i.putExtra("Arrayci",
				(String) this.historyAty.historyAty.confIds.get(paramInt));
		i.putExtra("Arraysu",
				(String) this.historyAty.historyAty.confSubjects.get(paramInt));
		i.putExtra("Arrayst",
				(String) this.historyAty.historyAty.confBeginTimes.get(paramInt));
		i.putExtra("Arraypc",
				(String) this.historyAty.historyAty.confPnums.get(paramInt));
		i.putExtra("Arrayru",
				(String) this.historyAty.historyAty.recordFileUrls.get(paramInt));
		i.putExtra("Arraycre",
				(String) this.historyAty.historyAty.confRecords.get(paramInt));
		this.historyAty.historyAty.startActivityForResult(i, 0);

	}
}
