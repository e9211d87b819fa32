/*
 * Starts an instant conference from the second confirmation screen by first asking the server
 * whether the operator already has one online. It runs the limit, theme and empty-selection
 * checks, then posts a signed query to getOnlineConf.xhtml. PersonNextStartResponseListener
 * handles the reply.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonNextStartListener implements View.OnClickListener {
    final TalkPersonAffirmNextAty activity;

    PersonNextStartListener(TalkPersonAffirmNextAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedNumbers.size() > CommonUtils.maxMembers) {
            Toast.makeText(activity, CommonUtils.maxMeetingMsg,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.theme = activity.themeEdit.getText().toString();
        // Defaulted before the empty-selection check, unlike in the next button, so the theme is
        // saved even when the request is refused.
        if (activity.theme.trim().equals("")) {
            activity.theme = "会议室";
        }
        if (activity.selectedNumbers.size() == 0) {
            Toast.makeText(activity.getApplicationContext(),
                    "抱歉,您未选择参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String timestamps = CommonUtils.getTimestamp();
        try {
            jsonObject.put("transactionid", timestamps + CommonUtils.randomDigits());
            jsonObject.put("pushtime", timestamps);
            jsonObject.put("key",
                    CommonUtils.md5(CommonUtils.operator + timestamps + "ICONF"));
            jsonObject.put("channel", "100825");
            jsonObject.put("sessionid", CommonUtils.sessionId);
            // This query sends the operator under the key operate and carries no member list.
            jsonObject.put("operate", CommonUtils.operator);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.postJson(activity, "getOnlineConf.xhtml", jsonObject, "", new PersonNextStartResponseListener(this));
    }
}
