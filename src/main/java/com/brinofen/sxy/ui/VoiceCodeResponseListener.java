/*
 * Handles the getCheckcode.xhtml reply to a voice code request. On errorcode "0" it cancels any
 * VerifyCodeTimer already held in agreementDialogHelper, for example one started by an earlier SMS
 * request, then stores and starts a new one. Other codes show the server message.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class VoiceCodeResponseListener implements ResultCallback {

	final VoiceCodeRequestListener voiceRequestListener;

	VoiceCodeResponseListener(
			VoiceCodeRequestListener voicecoderequestlistener) {
		voiceRequestListener = voicecoderequestlistener;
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
				// The null check covers the case where no timer has been created yet on this
				// activity.
				if (voiceRequestListener.voiceClickListener.registerActivity.agreementDialogHelper != null) {
					voiceRequestListener.voiceClickListener.registerActivity.agreementDialogHelper.cancel();
				}
				voiceRequestListener.voiceClickListener.registerActivity.agreementDialogHelper = new VerifyCodeTimer(
						voiceRequestListener.voiceClickListener.registerActivity);

				voiceRequestListener.voiceClickListener.registerActivity.agreementDialogHelper.start();
			} else {
				Toast.makeText(voiceRequestListener.voiceClickListener.registerActivity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Unlike the SMS reply handler, a parse failure here is only printed and shows no
			// toast.
			e.printStackTrace();
		}
	}
}
