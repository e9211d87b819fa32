/*
 * Builds the create-conference request from the activity's theme, duration and selected contacts,
 * and posts it to createConf.xhtml; ConfCreateResponseHandler handles the reply. The request is
 * signed the same way as the profile and online-conference requests: a transaction id made from a
 * timestamp, and an MD5 key over the operator, that same timestamp and "ICONF". The begin time is
 * the device's current local time.
 */
package com.brinofen.sxy.ui;

import android.util.Log;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfCreateRequest implements com.brinofen.sxy.core.Callback {
    final TalkPersonAffirmNextAty aty;

    ConfCreateRequest(TalkPersonAffirmNextAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onDone() {
        JSONObject params = new JSONObject();
        JSONArray memberList = new JSONArray();
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis()));

        try {
            String ts = com.brinofen.sxy.core.CommonUtils.getTimestamp();
            // The transaction id is the timestamp followed by random digits. pushtime reuses the
            // same timestamp, and the key covers it too, so all three come from one clock read.
            String transId = ts + com.brinofen.sxy.core.CommonUtils.randomDigits();
            params.put("transactionid", transId);
            params.put("pushtime", ts);
            params.put("key", com.brinofen.sxy.core.CommonUtils.md5(
                    com.brinofen.sxy.core.CommonUtils.operator + ts + "ICONF"));
            params.put("channel", "100825");
            params.put("sessionid", com.brinofen.sxy.core.CommonUtils.sessionId);
            params.put("conf_creater", com.brinofen.sxy.core.CommonUtils.operator);
            params.put("conf_record", aty.duration);
            params.put("conf_subject", aty.theme);
            params.put("conf_pwd", "");
            params.put("conf_type", "1");
            params.put("conf_begintime", nowTime);

            // Names and numbers are paired by index, so selectedNames must be at least as long as
            // selectedNumbers. member_list keeps their order: entry i is name i with number i.
            for (int i = 0; i < aty.selectedNumbers.size(); i++) {
                JSONObject member = new JSONObject();
                member.put("name", aty.selectedNames.get(i));
                member.put("tel", aty.selectedNumbers.get(i));
                memberList.put(i, member);
            }
            params.put("member_list", memberList);
            // Only the transaction id is logged; the request carries the session id and signature key
            Log.d("jsonStrs", "jsonStrs--" + params.optString("transactionid"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The post runs even after a JSONException and sends whatever fields were set before it.
        aty.postJson(aty, "createConf.xhtml", params, "",
                new ConfCreateResponseHandler(this));
    }
}
