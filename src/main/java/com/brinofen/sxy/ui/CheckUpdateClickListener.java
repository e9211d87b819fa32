/*
 * Click handler that builds a signed update-check request and posts it to checkAppUpdate.xhtml
 * through the activity, with CheckUpdateCallback handling the reply.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckUpdateClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    CheckUpdateClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        JSONObject jsonobject = new JSONObject();
        try {
            String s = CommonUtils.getTimestamp();
            // The one timestamp s feeds transactionid, pushtime and the key, so all three agree;
            // transactionid appends random digits to it.
            jsonobject.put("transactionid", (new StringBuilder(String.valueOf(s)).append(CommonUtils.randomDigits()).toString()));
            jsonobject.put("pushtime", s);
            // key is the MD5 of the operator, the timestamp and a fixed suffix, concatenated in
            // that order.
            jsonobject.put("key", CommonUtils.md5((new StringBuilder(String.valueOf(CommonUtils.operator)).append(s).append("KEY_SALT_PLACEHOLDER").toString())));
            jsonobject.put("channel", "100825");
            jsonobject.put("sessionid", CommonUtils.sessionId);
            jsonobject.put("operate", CommonUtils.operator);
            jsonobject.put("version", CommonUtils.getVersionName(activity));
            Log.d("jsonStrs", (new StringBuilder("jsonStrs--")).append(jsonobject.toString()).toString());
        }
        catch(JSONException jsonexception) {
            // A JSON failure only prints a trace, and the request is still posted with whatever
            // fields were set before the failure.
            jsonexception.printStackTrace();
        }
        activity.postJson(activity, "checkAppUpdate.xhtml", jsonobject, "", new CheckUpdateCallback(this));
    }
}
