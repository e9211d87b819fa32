/*
 * Handles the title's right button on the group item screen. Outside delete mode it opens
 * MyGroupEditAty for result with the group id, name and member count. In delete mode it leaves
 * that mode, restores the edit icon and rebuilds the member adapter with isDeleting as read after
 * exitEditMode.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brinofen.sxy.R;

final class GroupItemEditClickListener implements View.OnClickListener {

	private final MyGroupItemAty activity;

	GroupItemEditClickListener(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View view) {
		if (!activity.isDeleting) {
			Intent intent = new Intent(activity, MyGroupEditAty.class);
			intent.putExtra("id", activity.groupId);
			intent.putExtra("cn", activity.groupName);
			intent.putExtra("activity", "MyHuiQun_ZiQun");
			Log.d("", "getIntExtra" + activity.memberIds.size());
			// The member count is passed as a string, so 5 members gives "5".
			intent.putExtra("pernum", activity.memberIds.size() + "");
			activity.startActivityForResult(intent, 0);
		} else {
			activity.exitEditMode();
			activity.rightTitleButton
					.setBackgroundResource(R.drawable.btn_center_edit);
			activity.adapter = new GroupMemberAdapter(
					activity.memberIds, activity.memberNames, activity.memberTels,
					activity.isDeleting, activity);
			activity.memberListView.setAdapter(activity.adapter);
			if (activity.endConferenceButton.getVisibility() == View.GONE) {
				activity.endConferenceButton.setVisibility(View.VISIBLE);
			}
		}

	}

}
