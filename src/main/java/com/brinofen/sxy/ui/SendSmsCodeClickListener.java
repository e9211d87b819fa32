/*
 * Requests an SMS verification code for the number in mobileEdit. The number is stored in
 * pendingTitle and must be non-empty and exactly 11 characters; it is used both as operate and in
 * the request key. Checkcodetype "0" sets this request apart from the voice-code one, and
 * SendSmsCodeResponseListener handles the reply.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SendSmsCodeClickListener implements View.OnClickListener {

	final RegisterAty registerActivity;

	SendSmsCodeClickListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onClick(View view) {
		registerActivity.pendingTitle = registerActivity.mobileEdit.getText().toString();

		if (registerActivity.pendingTitle.equals("")) {
			Toast.makeText(registerActivity, "请输入手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(registerActivity.pendingTitle.length()!=11){
			Toast.makeText(registerActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		JSONObject json = new JSONObject();
		try {
			// The timestamp is read once so that transactionid, pushtime and key share one value.
			final String timestamp = CommonUtils.getTimestamp();
			json.put("transactionid", timestamp + CommonUtils.randomDigits());
			json.put("pushtime", timestamp);
			json.put("key",
					CommonUtils.md5(registerActivity.pendingTitle + timestamp
							+ "ICONF"));
			json.put("channel", "100825");
			json.put("operate", registerActivity.pendingTitle);
			json.put("checkcodetype", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		registerActivity.postJson(registerActivity,
				"getCheckcode.xhtml", json, "",
				new SendSmsCodeResponseListener(this));
	}
}
