/*
 * Collects the personal-data screen's nickname, sex, birthday, area and career texts into a signed
 * userSetting.xhtml request tied to the current session. It sends the request through
 * requestNewBase, and SaveProfileResponseListener handles the reply.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveProfileClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	SaveProfileClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {

		JSONObject json = new JSONObject();
		try {
			final String timestamp = CommonUtils.getTimestamp();
			json.put("transactionid", timestamp + CommonUtils.randomDigits());
			json.put("pushtime", timestamp);
			json
					.put("key", CommonUtils.md5(CommonUtils.operator + timestamp
							+ "ICONF"));
			json.put("channel", "100825");
			json.put("sessionid", CommonUtils.sessionId);
			json.put("operate", CommonUtils.operator);

			json.put("nickname", this.personalDataActivity.nameText.getText()
					.toString());
			// Sex text maps to gender "1" for 男 and "2" for 女; any other text, including empty,
			// sends an empty gender.
			if ("男".equals(personalDataActivity.sexText
					.getText().toString()))
				json.put("gender", "1");
			else if ("女"
					.equals(personalDataActivity.sexText.getText().toString()))
				json.put("gender", "2");
			else
				json.put("gender", "");
			json.put("birthday", personalDataActivity.birthText.getText()
					.toString());
			json.put("area", personalDataActivity.addressText.getText()
					.toString());
			json.put("career", personalDataActivity.jobText.getText()
					.toString());

			// The session id and request key are left out of the log
			JSONObject logged = new JSONObject(json.toString());
			// The copy is rebuilt from the JSON text, so removing fields here leaves the object
			// that gets sent unchanged.
			logged.remove("sessionid");
			logged.remove("key");
			Log.d("jsonStrs", "jsonStrs--" + logged.toString());
		} catch (JSONException e) {
			// A put failure is only printed, and the request is still sent.
			e.printStackTrace();
		}
		personalDataActivity.requestNewBase(personalDataActivity,
				"userSetting.xhtml", json, false, "",
				new SaveProfileResponseListener(this));
	}
}
