/*
 * Parses a server reply for RegisterAty and logs it raw. A nonzero errorcode shows the server's
 * errormessage as a short toast, while errorcode "0" only reads uac_id and takes no further
 * action.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback3 implements ResultCallback {
	final RegisterAty owner;
	LoginResponseCallback3(final RegisterAty paramRegisterAty) {
		owner = paramRegisterAty;
	}
	/** @see ResultCallback#onResult(String) */
	@Override
	public final void onResult(final String result) {
		Log.d("responseStr", "responseStr--" + result);
		try {
			JSONObject resultJson = new JSONObject(result);
			// Each getString throws when its key is absent, so a reply missing any key that is
			// read only logs the error.
			resultJson.getString("transactionid");
			String errorcode = resultJson.getString("errorcode");
			String errormessage = resultJson.getString("errormessage");
			if ("0".equals(errorcode)) {
				resultJson.getString("uac_id");
			} else {
				Toast.makeText(owner, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("responseStr", "Failed to parse registration response", e);
		}
	}
}
