/*
 * Records a user action under a string resource, then opens dialog 1 of the edit activity through
 * showDialog.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class MyGroupEditDialogListener implements View.OnClickListener {

	private final MyGroupEditAty activity;

	MyGroupEditDialogListener(MyGroupEditAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View paramView) {
		new UserActionCollector().collect(activity, activity.getResources()
				.getString(R.string.CASCHQ));
		activity.showDialog(1);
	}
}
