/*
 * Click listener for a history row's action area; it passes its captured position to the adapter's
 * ItemActionCallback and does nothing when no callback is set.
 */
package com.brinofen.sxy.ui;

import android.view.View;

/************************************************************
 * 自定义区域点击事件监听器
 ************************************************************/
final class ItemButtonClickListener implements View.OnClickListener {
	/**
	 * Captured when the row is bound; the adapter creates a new listener on each bind, so the
	 * value stays current for recycled rows.
	 */
	private final int position;
	final HistoryListAdapter adapter;

	ItemButtonClickListener(HistoryListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		if (this.adapter.itemCallback != null) {
			this.adapter.itemCallback.onItemAction(this.position);
		}
	}
}
