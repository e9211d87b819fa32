/*
 * Handles the userRegister.xhtml reply. On errorcode "0" it shows a success toast and immediately
 * posts a userLogin.xhtml request whose reply goes to RegisterResponseHandler. Any other code
 * shows the server's errormessage. A reply that cannot be parsed, or that lacks transactionid,
 * errorcode or errormessage, shows a registration-failed toast.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseListener implements ResultCallback {

	final RegisterSubmitClickListener submitListener;

	RegisterResponseListener(
			RegisterSubmitClickListener registersubmitclicklistener) {
		submitListener = registersubmitclicklistener;
	}

	@Override
	public final void onResult(String response) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject result = new JSONObject(response);
			result.getString("transactionid");
			String code = result.getString("errorcode");
			String message = result.getString("errormessage");

			if ("0".equals(code)) {
				Toast.makeText(submitListener.registerActivity, "注册成功",
						Toast.LENGTH_SHORT).show();

				JSONObject json = new JSONObject();
				try {
					final String timestamp1 = CommonUtils.getTimestamp();
					json.put("transactionid", timestamp1
							+ CommonUtils.randomDigits());
					json.put("pushtime", timestamp1);
					// The login key hashes pendingPhone, the passwordEdit text, while operate
					// carries pendingTitle from mobileEdit; RegisterSubmitClickListener stored
					// both before the register request.
					json.put("key", CommonUtils.md5(submitListener.registerActivity.pendingPhone
							+ timestamp1 + "ICONF"));
					json.put("channel", "100825");
					json.put("operate", submitListener.registerActivity.pendingTitle);
					// Among the requests built in these listeners, only this login request sends
					// the app version name.
					json.put("version", CommonUtils.getVersionName(submitListener.registerActivity));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				submitListener.registerActivity.postJson(submitListener.registerActivity,
						"userLogin.xhtml", json, "",
						new RegisterResponseHandler(this));
			} else {
				Toast.makeText(submitListener.registerActivity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(submitListener.registerActivity, "注册失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
