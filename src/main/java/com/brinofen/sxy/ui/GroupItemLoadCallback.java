/*
 * Forwards a server reply unchanged to MyGroupItemAty.refreshGroupData, together with the activity
 * this callback was created for.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupItemLoadCallback implements ResultCallback {

	private final MyGroupItemAty activity;

	GroupItemLoadCallback(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void onResult(String result) {
		MyGroupItemAty.refreshGroupData(activity, result);
	}

}
