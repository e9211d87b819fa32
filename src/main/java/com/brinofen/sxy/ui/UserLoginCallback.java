/*
 * Handles the userLogin.xhtml reply for a saved login started by SweepstakesRouteRunnable. It
 * closes dialogs and stores session data. On errorcode "0" it opens MainAty with the saved number
 * and password as extras and finishes SweepstakesAty; otherwise it toasts the server message.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UserLoginCallback implements ResultCallback {
	final SweepstakesRouteRunnable owner;
	UserLoginCallback(final SweepstakesRouteRunnable paramSweepstakesRouteRunnable) {
		owner = paramSweepstakesRouteRunnable;
	}
	/** @see ResultCallback#onResult(String) */
	@Override
	public final void onResult(final String result) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject resultJson = new JSONObject(result);
			resultJson.getString("transactionid");
			final String errorcode = resultJson.getString("errorcode");
			final String errormessage = resultJson.getString("errormessage");
			// optString does not throw on an absent key, so these three fields are set on every
			// reply that has the three required keys, failed logins included.
			CommonUtils.sessionId = resultJson.optString("sessionid");
			CommonUtils.confId = resultJson.optString("conf_id");
			CommonUtils.lotteryUrl = resultJson.optString("lottery_url");
			if ("0".equals(errorcode)) {
				SweepstakesAty.access$100(owner.owner);
				Intent intent1 = new Intent();
				intent1.setClass(owner.owner, MainAty.class);
				intent1.putExtra("activity", "LogoAty");
				intent1.putExtra("num", owner.owner.pendingValue1);
				intent1.putExtra("psw", owner.owner.pendingValue2);
				owner.owner.startActivity(intent1);
				owner.owner.finish();
			} else {
				Toast.makeText(owner.owner, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
