/*
 * Closes the choose screen when tapped, setting no result.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class NewTalkChooseCancelListener implements View.OnClickListener {

	private final NewTalkChooseAty activity;

	NewTalkChooseCancelListener(NewTalkChooseAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
