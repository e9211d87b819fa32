/*
 * Validates the confirmation screen and moves on to TalkSubscribeAty with the chosen members,
 * theme and recording flag. It rejects a selection above the member limit or an empty one, and
 * replaces a blank theme with a default. The members are passed both as two lists and as a JSON
 * string built by CommonUtils.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.UserActionCollector;

final class PersonAffirmNextListener implements View.OnClickListener {
    final TalkPersonAffirmAty activity;

    PersonAffirmNextListener(TalkPersonAffirmAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedNumbers.size() > CommonUtils.maxMembers) {
            Toast.makeText(activity, CommonUtils.maxMeetingMsg,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if ("1".equals(activity.duration)) {
            UserActionCollector collector = new UserActionCollector();
            // Logged before the empty-selection check, so the action is recorded even when the
            // screen then refuses to continue.
            collector.collect(activity, activity.getResources().getString(R.string.CALYGNCJ));
        }
        activity.theme = activity.themeEdit.getText().toString();
        if (activity.selectedNumbers.size() == 0) {
            Toast.makeText(activity.getApplicationContext(),
                    "抱歉,您未选择被参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.theme.trim().equals("")) {
            // A theme of only whitespace is replaced with the default 会议室 (conference room).
            activity.theme = "会议室";
        }
        String sJson = CommonUtils.buildContactsJson(activity.selectedNumbers, activity.selectedNames);
        Intent intent = new Intent(activity, TalkSubscribeAty.class);
        intent.putExtra("icontheme", activity.theme);
        intent.putExtra("crd", activity.duration);
        intent.putStringArrayListExtra("numArrayList", activity.selectedNumbers);
        intent.putStringArrayListExtra("nameArrayList", activity.selectedNames);
        intent.putExtra("sJson", sJson);
        activity.startActivityForResult(intent, 0);
    }
}
