/*
 * Finishes the HistoryCreateGroup activity when its attached view is clicked; no result is set
 * here.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class CreateGroupCloseListener implements View.OnClickListener {
	final HistoryCreateGroup owner;

	CreateGroupCloseListener(HistoryCreateGroup owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		this.owner.finish();
	}
}
