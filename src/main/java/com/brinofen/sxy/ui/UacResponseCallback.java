/*
 * Handles the uac id reply for LogoAty. On errorcode "0" it only reads uac_id, so a missing field
 * falls into the error toast. Other codes show the server message, and unparseable JSON is logged
 * and reported as a server-data error.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UacResponseCallback implements ResultCallback {

	final LogoAty activity;

	UacResponseCallback(LogoAty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			if ("0".equals(errorcode)) {
				jsonObject.getString("uac_id");
			} else {
				Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("responseStr", "Malformed response", e);
			Toast.makeText(activity, "服务器返回数据异常", Toast.LENGTH_SHORT).show();
		}
	}

}
