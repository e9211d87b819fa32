/*
 * Builds and posts the conference-creation request when onDone is invoked. It stamps the request
 * with a timestamp-based transaction id and an MD5 key. It copies the recording flag, theme and
 * current local time from the activity, and lists each selected member as a name/tel pair. The
 * reply goes to CreateConfResponseListener.
 */
package com.brinofen.sxy.ui;

import java.sql.Date;
import java.text.SimpleDateFormat;

import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CreateConfTask implements Callback {
    final TalkPersonAffirmAty activity;

    CreateConfTask(TalkPersonAffirmAty aty) {
        activity = aty;
    }

    @Override
    public void onDone() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = null;
        JSONArray jsonArray = new JSONArray();
        // The begin time is the device's current local time, formatted to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = sdf.format(new Date(System.currentTimeMillis()));
        try {
            String timestamps = CommonUtils.getTimestamp();
            jsonObject.put("transactionid", timestamps + CommonUtils.randomDigits());
            jsonObject.put("pushtime", timestamps);
            jsonObject.put("key",
                    CommonUtils.md5(CommonUtils.operator + timestamps + "ICONF"));
            jsonObject.put("channel", "100825");
            jsonObject.put("sessionid", CommonUtils.sessionId);
            jsonObject.put("conf_creater", CommonUtils.operator);
            /**是否录音*/
            jsonObject.put("conf_record", activity.duration);
            jsonObject.put("conf_subject", activity.theme);
            jsonObject.put("conf_pwd", "");
            jsonObject.put("conf_type", "1");
            jsonObject.put("conf_begintime", timeString);
            // Names and numbers are paired by index, so selectedNames must be at least as long as
            // selectedNumbers.
            for (int i = 0; i < activity.selectedNumbers.size(); i++) {
                jsonObject2 = new JSONObject();
                jsonObject2.put("name", activity.selectedNames.get(i));
                jsonObject2.put("tel", activity.selectedNumbers.get(i));
                jsonArray.put(i, jsonObject2);
            }
            jsonObject.put("member_list", jsonArray);
        } catch (JSONException e) {
            // A failure here is only printed, and the request is still posted with whatever fields
            // were already set.
            e.printStackTrace();
        }
        activity.postJson(activity, "createConf.xhtml", jsonObject, "", new CreateConfResponseListener(this));
    }

}
