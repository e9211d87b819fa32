/*
 * Passes the raw reply to MyGroupItemAty.refreshGroupData using the activity given at
 * construction.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupItemUpdateCallback implements ResultCallback {
	private final MyGroupItemAty activity;

	GroupItemUpdateCallback(MyGroupItemAty aty) {
		this.activity = aty;
	}

	public void onResult(String result) {
		MyGroupItemAty.refreshGroupData(activity, result);

	}
}
