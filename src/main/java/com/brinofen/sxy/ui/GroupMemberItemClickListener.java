/*
 * Reacts to taps on member rows. In normal mode a tap toggles the row's check box and keeps the
 * selected tel and name lists in step. In delete mode it stores the tapped member's tel and opens
 * dialog 1 to confirm removal.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

final class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {

	private final MyGroupItemAty activity;

	GroupMemberItemClickListener(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (!activity.isDeleting) {
			GroupMemberViewHolder holder = (GroupMemberViewHolder) arg1
					.getTag();
			// Row 0 cannot be deselected: its box is forced back to checked and a host message is
			// shown.
			if (position == 0) {
				holder.checkBox.setChecked(true);
				Toast.makeText(activity, CommonUtils.hostCancelMsg,
						Toast.LENGTH_SHORT).show();
			} else {
				holder.checkBox.toggle();
				if (holder.checkBox.isChecked()) {
					activity.memberTelsAlt.add((String) activity.memberTels
							.get(position));
					activity.memberNamesAlt.add((String) activity.memberNames
							.get(position));
				} else {
					// Removes the matching tel and the name at the same index, so the two selected
					// lists stay aligned.
					for (int i = 0; i < activity.memberTelsAlt.size(); i++) {
						if (((String) activity.memberTelsAlt.get(i)).equals(
								activity.memberTels.get(position))) {
							activity.memberTelsAlt.remove(i);
							activity.memberNamesAlt.remove(i);
						}
					}
				}
			}

		} else if (activity.isDeleting) {
			if (position == 0) {
				Toast.makeText(activity, "发起人不能被删除", Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.unusedGroupId = (String) activity.memberTels
						.get(position);
				activity.showDialog(1);
			}

		}

	}

}
