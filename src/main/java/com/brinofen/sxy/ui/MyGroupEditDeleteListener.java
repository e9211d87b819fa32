/*
 * Records a user action, then closes the edit screen with result code 2 and an isDel extra of
 * true. No delete request is sent from here.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class MyGroupEditDeleteListener implements View.OnClickListener {

	private final MyGroupEditAty activity;

	MyGroupEditDeleteListener(MyGroupEditAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View paramView) {
		new UserActionCollector().collect(activity, activity.getResources()
				.getString(R.string.CASCHQCY));
		Intent intent = new Intent();
		intent.putExtra("isDel", true);
		activity.setResult(2, intent);
		activity.finish();
	}

}
