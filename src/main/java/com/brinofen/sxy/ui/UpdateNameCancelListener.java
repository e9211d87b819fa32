/*
 * Closes the rename screen on tap without setting a result, so the caller receives the default
 * canceled result.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class UpdateNameCancelListener implements View.OnClickListener {

	private final MyGroupEditUpdateNameAty activity;

	UpdateNameCancelListener(MyGroupEditUpdateNameAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
