/*
 * Records a user action, then starts a meeting from the selected members. When at least one name
 * is selected it opens TalkPersonAffirmAty for result with the selected tels, names and group id;
 * otherwise it shows a toast.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class StartMeetingClickListener implements View.OnClickListener {

	private final MyGroupItemAty activity;

	StartMeetingClickListener(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void onClick(View v) {
		new UserActionCollector().collect(activity, activity.getResources()
				.getString(R.string.CAHQFQHY));
		// Only the names list is checked; the member click handler fills tels and names together.
		if (activity.memberNamesAlt.size() > 0) {
			Intent intent = new Intent(activity,
					TalkPersonAffirmAty.class);
			intent.putExtra("activity", "MyGroupItemAty");
			intent.putStringArrayListExtra("number", activity.memberTelsAlt);
			intent.putStringArrayListExtra("name", activity.memberNamesAlt);
			intent.putExtra("id", activity.groupId);
			activity.startActivityForResult(intent, 0);
		} else {
			Toast.makeText(activity,
					"抱歉,您未选择参会人,不能发起会议", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
