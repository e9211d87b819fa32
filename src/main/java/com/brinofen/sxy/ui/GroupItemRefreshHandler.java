/*
 * Updates the group item screen when a message arrives. It sets the title from the "cn" bundle
 * entry and refreshes the member list.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

final class GroupItemRefreshHandler extends Handler {

	private final MyGroupItemAty activity;

	GroupItemRefreshHandler(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void handleMessage(Message msg) {
		String cn = msg.getData().getString("cn");
		// When member ids are loaded, a new adapter is built over the current lists so rows and
		// delete mode reflect them. Without ids, only the existing adapter is notified.
		if (activity.memberIds != null) {
			activity.adapter.notifyDataSetChanged();
			activity.titleText.setText(cn);
			try {
				activity.adapter = new GroupMemberAdapter(
						activity.memberIds, activity.memberNames,
						activity.memberTels, activity.isDeleting, activity);
				activity.memberListView.setAdapter(activity.adapter);
			} catch (Exception e) {

			}

		} else {
			activity.adapter.notifyDataSetChanged();
			activity.titleText.setText(cn);
		}
	}
}
