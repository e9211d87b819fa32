/*
 * On a footer click, marks the owner LOADING, calls its load-more listener if one is set, then
 * refreshes the footer.
 */
package com.brinofen.sxy.widget;

import android.util.Log;
import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final LoadMoreListView	owner;

	FooterClickListener(LoadMoreListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Log.d("Test", "点击listview底部");
		owner.loadState = LoadMoreListView.LOADING;
		if (owner.listener != null) {
			owner.listener.onLoadMore();
		}
		owner.refreshFooter();
	}
}
