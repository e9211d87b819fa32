/*
 * Checks the registration form and posts it to userRegister.xhtml, passing the reply to
 * RegisterResponseListener. The mobile, password and SMS-code texts are first copied into
 * pendingTitle, pendingPhone and pendingCode on the activity, where the response listener later
 * reads them to log in. Each check that fails shows a toast and stops.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterSubmitClickListener implements View.OnClickListener {

	final RegisterAty registerActivity;

	RegisterSubmitClickListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onClick(View view) {

		registerActivity.pendingTitle = registerActivity.mobileEdit.getText().toString();
		registerActivity.pendingPhone = registerActivity.passwordEdit.getText().toString();
		registerActivity.pendingCode = registerActivity.noteEdit.getText().toString();

		if (registerActivity.pendingTitle.equals("")) {
			Toast.makeText(registerActivity, "请输入手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Only the length is checked, so any 11-character text passes, for example "12345678901";
		// the digits themselves are not verified.
		if(registerActivity.pendingTitle.length()!=11){
			Toast.makeText(registerActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		if (registerActivity.pendingPhone.equals("")) {
			Toast.makeText(registerActivity, "请输入登录密码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The password must be at least 6 characters; no upper bound is applied here.
		if(registerActivity.pendingPhone.length()<6){
			Toast.makeText(registerActivity, "请输入正确的密码长度", Toast.LENGTH_SHORT).show();
			return;
		}

		if (registerActivity.pendingCode.equals("")) {
			Toast.makeText(registerActivity, "请输入短信验证码",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The agreement box is checked last, after all the text fields pass.
		if (!registerActivity.agreeCheckBox.isChecked()) {
			Toast.makeText(registerActivity, "请勾选同意服务条款",
					Toast.LENGTH_SHORT).show();
			return;
		}

		JSONObject json = new JSONObject();
		try {
			final String timestamp = CommonUtils.getTimestamp();
			json.put("transactionid", timestamp + CommonUtils.randomDigits());
			json.put("pushtime", timestamp);
			json.put("key", CommonUtils.md5(registerActivity.pendingTitle
					+ timestamp + "ICONF"));
			json.put("channel", "100825");
			// Device and subscriber ids come from CommonUtils and are sent along with privacy
			// fixed at "0".
			json.put("imei", CommonUtils.getDeviceId(registerActivity));
			json.put("imsi", CommonUtils.getSubscriberId(registerActivity));
			json.put("operate", registerActivity.pendingTitle);
			json.put("pwd", registerActivity.pendingPhone);
			json.put("privacy", "0");
			json.put("checkcode", registerActivity.pendingCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		registerActivity.postJson(registerActivity,
				"userRegister.xhtml", json, "", new RegisterResponseListener(
						this));
	}
}
