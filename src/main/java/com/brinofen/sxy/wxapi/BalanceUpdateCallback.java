/*
 * Handles the balance reply requested after a plain share report: errorcode "0" stores the balance
 * in CommonUtils.balance and finishes the share activity, while any other code only shows the
 * server's message.
 */
package com.brinofen.sxy.wxapi;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceUpdateCallback implements ResultCallback {

	final ShareCallback parent;

	BalanceUpdateCallback(final ShareCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(String response) {
		CommonUtils.dismissDialogs();
		JSONObject json;
		try {
			json = new JSONObject(response);
			String transactionid = json.getString("transactionid");
			String errorcode = json.getString("errorcode");
			String errormessage = json.getString("errormessage");

			if ("0".equals(errorcode)) {
				CommonUtils.balance = json.getString("balance");
				parent.activity.finish();
			} else {
				Toast.makeText(parent.activity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parent.activity.finish();
		}
	}

}
