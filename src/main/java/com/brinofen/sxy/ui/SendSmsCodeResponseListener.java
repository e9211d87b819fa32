/*
 * Handles the getCheckcode.xhtml reply to an SMS code request. On errorcode "0" it creates a
 * VerifyCodeTimer for the register activity, stores it in agreementDialogHelper, starts it and
 * confirms the send. Any other code shows the server message. A reply that cannot be parsed, or
 * that lacks transactionid, errorcode or errormessage, shows a retry toast.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SendSmsCodeResponseListener implements ResultCallback {

	final SendSmsCodeClickListener sendCodeListener;

	SendSmsCodeResponseListener(
			SendSmsCodeClickListener sendsmscodelistener) {
		sendCodeListener = sendsmscodelistener;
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
				// The timer is kept on the activity so that a later voice-code reply can cancel it
				// before starting its own.
				sendCodeListener.registerActivity.agreementDialogHelper = new VerifyCodeTimer(
						sendCodeListener.registerActivity);

				sendCodeListener.registerActivity.agreementDialogHelper.start();

				Toast.makeText(sendCodeListener.registerActivity, "短信验证码已经发送,请注意查收",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(sendCodeListener.registerActivity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(sendCodeListener.registerActivity, "短信验证码发送失败,请重试",
					Toast.LENGTH_SHORT).show();
		}
	}
}
