/*
 * Passes the member-list reply to MyGroupItemAty.refreshGroupData, using the activity held by the
 * GroupMemberListRequestCallback that issued the request.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupMemberListLoadCallback implements ResultCallback {
	private final GroupMemberListRequestCallback parent;

	GroupMemberListLoadCallback(GroupMemberListRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(String result) {
		MyGroupItemAty
				.refreshGroupData(parent.activity, result);
	}
}
