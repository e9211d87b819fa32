/*
 * Parses a server reply for SweepstakesAty after logging it raw. A nonzero errorcode toasts the
 * server's errormessage and errorcode "0" only reads uac_id. A reply that fails to parse is logged
 * and answered with a fixed error toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class SweepstakesResponseCallback implements ResultCallback {
	final SweepstakesAty owner;
	SweepstakesResponseCallback(final SweepstakesAty paramSweepstakesAty) {
		owner = paramSweepstakesAty;
	}
	/** @see ResultCallback#onResult(String) */
	@Override
	public final void onResult(final String result) {
		Log.d("responseStr", "responseStr--" + result);
		try {
			JSONObject resultJson = new JSONObject(result);
			// getString throws on an absent key, so any missing field takes the catch path.
			resultJson.getString("transactionid");
			String errorcode = resultJson.getString("errorcode");
			String errormessage = resultJson.getString("errormessage");
			if ("0".equals(errorcode)) {
				resultJson.getString("uac_id");
			} else {
				Toast.makeText(owner, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException jsone) {
			Log.e("responseStr", "invalid response", jsone);
			Toast.makeText(owner, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
		}
	}
}
