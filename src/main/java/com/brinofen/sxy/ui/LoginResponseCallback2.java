/*
 * Handles the automatic login response started by StartupRunnable. Session id, conference id and
 * lottery URL are stored in CommonUtils before the error code is checked. On success it opens
 * MainAty and finishes LogoAty; otherwise it shows the server message.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback2 implements ResultCallback {

	final StartupRunnable parent;

	LoginResponseCallback2(StartupRunnable parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(String responseStr) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			// optString returns "" for absent keys, so these three values are overwritten even
			// when the login fails.
			CommonUtils.sessionId = jsonObject.optString("sessionid");
			CommonUtils.confId = jsonObject.optString("conf_id");
			CommonUtils.lotteryUrl = jsonObject.optString("lottery_url");
			if ("0".equals(errorcode)) {
				parent.activity.prepareToLeave();
				Intent intent = new Intent();
				intent.setClass(parent.activity, MainAty.class);
				intent.putExtra("activity", "LogoAty");
				// LogoAty's versionText and updateUrl hold the saved username and password here
				// and are passed on as the "num" and "psw" extras.
				intent.putExtra("num", parent.activity.versionText);
				intent.putExtra("psw", parent.activity.updateUrl);
				parent.activity.startActivity(intent);

				parent.activity.finish();
			} else {
				Toast.makeText(parent.activity, errormessage, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unparseable JSON shows a generic login-failed toast instead of the server message.
			Toast.makeText(parent.activity, "登录失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
