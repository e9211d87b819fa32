/*
 * When invoked, builds and posts a createConf.xhtml request. The JSON carries transaction fields,
 * a key hashed from the operator and timestamp, and MainAty's room name and status code. It also
 * carries the current time as the begin time and a member list from TalkAty's selected names and
 * numbers. The reply goes to StartConferenceCallback.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.CommonUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CreateConfListener implements Callback {

	final MainAty mainAty;

	CreateConfListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onDone() {
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		// Formatted in the device's default time zone as yyyy-MM-dd HH:mm:ss; only the millisecond
		// value of the java.sql.Date matters to the formatter.
		final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		try {
			String timestamp = CommonUtils.getTimestamp();
			// The transaction id is the timestamp with random digits appended, and pushtime and
			// the key reuse that same timestamp.
			jsonObject.put("transactionid", timestamp
					+ CommonUtils.randomDigits());
			jsonObject.put("pushtime", timestamp);
			jsonObject.put("key", CommonUtils.md5(CommonUtils.operator
					+ timestamp + "ICONF"));
			jsonObject.put("channel", "100825");
			jsonObject.put("sessionid", CommonUtils.sessionId);
			jsonObject.put("conf_creater", CommonUtils.operator);
			jsonObject.put("conf_record", mainAty.statusCode);
			jsonObject.put("conf_subject", mainAty.roomName);
			jsonObject.put("conf_pwd", "");
			jsonObject.put("conf_type", "1");
			jsonObject.put("conf_begintime", time);
			// Names and numbers are paired by index, so selectedNumbers needs at least as many
			// entries as selectedNames, or get() throws.
			for (int i = 0; i < TalkAty.selectedNames.size(); i++) {
				JSONObject member = new JSONObject();
				member.put("name", TalkAty.selectedNames.get(i));
				member.put("tel", TalkAty.selectedNumbers.get(i));
				array.put(i, member);
			}
			jsonObject.put("member_list", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posted even if a put threw, carrying only the fields added before the exception.
		mainAty.postRequest(mainAty, "createConf.xhtml", jsonObject,
				"", new StartConferenceCallback(this));
	}

}
