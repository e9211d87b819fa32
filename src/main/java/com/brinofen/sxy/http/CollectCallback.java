/*
 * Handles the JSON reply to a user-action report: it logs the raw reply, reads transactionid,
 * errorcode and errormessage, and for any errorcode other than "0" shows errormessage as a short
 * toast on the given activity.
 */
package com.brinofen.sxy.http;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class CollectCallback implements ResultCallback {

	private final Activity activity;
	final UserActionCollector owner;

	CollectCallback(UserActionCollector userActionCollector, Activity activity) {
		owner = userActionCollector;
		this.activity = activity;
	}

	@Override
	public final void onResult(String resultString) {
		Log.d("采集返回--", "采集返回--" + resultString);
		try {
			JSONObject resultJson = new JSONObject(resultString);
			String transactionid = resultJson.getString("transactionid");
			String errorcode = resultJson.getString("errorcode");
			String errormessage = resultJson.getString("errormessage");
			if ("0".equals(errorcode)) {
				// 成功
				String uac_id = resultJson.getString("uac_id");
			} else { // 显示错误信息
				Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or that lacks any of the three fields, ends here with no
			// toast, so such failures leave only the log line.
			return;
		}
	}
}
