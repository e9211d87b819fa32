/*
 * Handles the version check reply on LogoAty. It stores the call number, the dial number and the
 * event fields in CommonUtils, and adds the dial number as a contact before checking the error
 * code. On success it packs the version fields into a Message for UpdateHandler; otherwise it
 * shows the server message.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckCallback implements ResultCallback {

	final LogoAty activity;

	VersionCheckCallback(LogoAty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		CommonUtils.dismissDialogs();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			// Read before the error code check, so a reply without call_nbr throws and
			// UpdateHandler never gets a message.
			CommonUtils.callNumber = jsonObject.getString("call_nbr");

			String[] parts = CommonUtils.callNumber.split("-");
			// Joins the first two dash-separated parts: "010-1234-5" becomes "0101234", with
			// anything after the second dash dropped. A number with no dash is used as is.
			CommonUtils.dialNumber = parts.length > 1 ? parts[0] + parts[1] : CommonUtils.callNumber;
			// hasEvent later picks StartupRunnable's branch: "1" for login, "0" for sweepstakes.
			CommonUtils.hasEvent = jsonObject.getString("has_event");
			CommonUtils.eventId = jsonObject.getString("event_id");

			// Contact errors are caught on their own, so a failure there does not stop the update
			// flow.
			try {
				CommonUtils.addContact(activity, "随行议多方通话", CommonUtils.dialNumber);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			if ("0".equals(errorcode)) {
				bundle.putString("ver", jsonObject.getString("ver"));
				bundle.putString("ver_des", jsonObject.getString("ver_des"));
				bundle.putString("ver_url", jsonObject.getString("ver_url"));
				bundle.putString("update_mode", jsonObject.getString("update_mode"));
				msg.setData(bundle);
				// Sent through the handler, so the update dialog is shown on the handler's thread
				// rather than in this callback.
				activity.updateHandler.sendMessage(msg);
			} else {
				Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
		}
	}

}
