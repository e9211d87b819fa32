/*
 * Handles the rename reply. On errorcode "0" it closes the rename screen with result code 3 and
 * the group id as "id"; any other code toasts the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

final class RenameGroupResponseCallback implements ResultCallback {

	private final RenameGroupClickListener request;

	RenameGroupResponseCallback(RenameGroupClickListener req) {
		this.request = req;
	}

	@Override
	public void onResult(String result) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject obj = new JSONObject(result);
			// A reply missing any of these three keys throws JSONException, which is only logged
			// and leaves the screen open with no message.
			obj.getString("transactionid");
			String errorcode = obj.getString("errorcode");
			String errormessage = obj.getString("errormessage");
			if (errorcode.equals("0")) {
				Intent intent = new Intent();
				intent.putExtra("id", request.activity.groupId);
				request.activity.setResult(3, intent);
				request.activity.finish();
			} else {
				Toast.makeText(request.activity, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
