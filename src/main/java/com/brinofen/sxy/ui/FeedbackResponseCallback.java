/*
 * Handles the server reply to a feedback submission from Dialog_center_post. errorcode "0" shows a
 * success toast and finishes the dialog activity, and any other code toasts the server message.
 * Unparsable or incomplete JSON is logged and reported with a failure toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackResponseCallback implements ResultCallback {
	final FeedbackSubmitListener submitListener;

	FeedbackResponseCallback(FeedbackSubmitListener submitListener) {
		this.submitListener = submitListener;
	}

	public final void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		// Dismissed before parsing, so the progress dialog closes on every outcome, including the
		// exception path.
		CommonUtils.dismissDialogs();
		try {
			JSONObject resultJo = new JSONObject(responseStr);
			String errorcode = "";
			String errormessage = "";
			String transactionid = resultJo.getString("transactionid");
			errorcode = resultJo.getString("errorcode");
			errormessage = resultJo.getString("errormessage");

			if ("0".equals(errorcode)) {
				Toast.makeText(this.submitListener.dialog, "反馈成功",
						Toast.LENGTH_SHORT).show();
				this.submitListener.dialog.finish();
			} else {
				Toast.makeText(this.submitListener.dialog, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException je) {
			Log.e("responseStr", "invalid feedback response", je);
			Toast.makeText(this.submitListener.dialog, "反馈失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
