/*
 * Records a user action, then opens MyGroupEditUpdateNameAty for result with request code 0,
 * passing the group id as "id". A successful rename there returns result code 3.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class MyGroupEditRenameListener implements View.OnClickListener {

	private final MyGroupEditAty activity;

	MyGroupEditRenameListener(MyGroupEditAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View v) {
		new UserActionCollector().collect(activity, activity.getResources()
				.getString(R.string.CAXGHQM));
		Intent intent = new Intent(activity, MyGroupEditUpdateNameAty.class);
		intent.putExtra("id", activity.groupId);
		activity.startActivityForResult(intent, 0);

	}

}
