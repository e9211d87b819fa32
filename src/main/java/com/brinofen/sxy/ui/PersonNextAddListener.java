/*
 * Opens the contact chooser to add members from the second confirmation screen, tagging the
 * request with TalkPersonAffirmNextAty. It refuses at the member limit, and does nothing unless
 * the screen came from one of three known callers.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

final class PersonNextAddListener implements View.OnClickListener {
    final TalkPersonAffirmNextAty activity;

    PersonNextAddListener(TalkPersonAffirmNextAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        // Uses >= because adding needs room for at least one more member.
        if (activity.selectedNumbers.size() >= CommonUtils.maxMembers) {
            Toast.makeText(activity, CommonUtils.maxMeetingMsg,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (!"TalkAty".equals(activity.activityExtra) && !"MyGroupItemAty".equals(activity.activityExtra) && !"HistoryDetailsAty".equals(activity.activityExtra)) {
            return;
        }
        Intent intent = new Intent(activity, NewTalkChooseAty.class);
        intent.putExtra("activity", "TalkPersonAffirmNextAty");
        activity.startActivityForResult(intent, 0);
    }

}
