/*
 * Passes a member-list reply to MyGroupItemAty.refreshGroupData, for the activity reached through
 * the removal callback that created it.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.http.ResultCallback;

final class GroupMemberListCallback implements ResultCallback {
	private final RemoveMemberResponseCallback parent;

	GroupMemberListCallback(RemoveMemberResponseCallback parent) {
		this.parent = parent;
	}

	public void onResult(String result) {

		MyGroupItemAty
				.refreshGroupData(parent.request.activity, result);
	}
}
