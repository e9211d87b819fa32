/*
 * Processes the server's reply to a share-reward report. On errorcode "0" it sets
 * CommonUtils.firstShare to "1" and shows the message prefix with the server text. It then
 * requests getBalance.xhtml with a request signed from the same timestamp. BalanceFinishCallback
 * receives the reply and finishes this activity and any talking activity. A non-zero code only
 * shows the error, and an unparsable reply finishes the activity.
 */
package com.brinofen.sxy.wxapi;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareRewardCallback implements ResultCallback {

	final WXEntryActivity activity;
	private final String message;

	ShareRewardCallback(final WXEntryActivity activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onResult(String result) {
		Log.d("responseStr", "responseStr--" + result);
		CommonUtils.dismissDialogs();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		JSONObject json;
		try {
			json = new JSONObject(result);
			String transactionid = json.getString("transactionid");
			String errorcode = json.getString("errorcode");
			String errormessage = json.getString("errormessage");

			if ("0".equals(errorcode)) {
				// The flag is set before the balance request, so it stays "1" even if that later
				// request fails.
				CommonUtils.firstShare = "1";
				Toast.makeText(activity, message + errormessage, Toast.LENGTH_SHORT).show();
				JSONObject json3 = new JSONObject();

				try {
					String timestamp = CommonUtils.getTimestamp();
					json3.put("transactionid",
							timestamp + CommonUtils.randomDigits());
					json3.put("pushtime", timestamp);
					json3.put(
							"key",
							CommonUtils.md5((CommonUtils.operator + timestamp
									+ "YOUR_SIGN_SALT")));
					json3.put("channel", "100825");
					json3.put("sessionid", CommonUtils.sessionId);
					json3.put("operate", CommonUtils.operator);

					Log.d("jsonStrs", "jsonStrs--" + json3.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// BalanceFinishCallback reaches the activity through this object, so the activity
				// field must stay assigned.
				activity.postJson(activity, "getBalance.xhtml", json3, "",
						new BalanceFinishCallback(this));
			} else {
				Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("responseStr", "invalid share reward response", e);
			activity.finish();
		}
	}

}
