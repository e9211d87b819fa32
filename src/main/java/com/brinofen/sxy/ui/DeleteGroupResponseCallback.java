/*
 * Handles the deleteConfGroup reply. It dismisses the shared dialogs first. On errorcode "0" it
 * sets result code 4 and closes the edit activity; any other code toasts the server's
 * errormessage.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

final class DeleteGroupResponseCallback implements ResultCallback {

	private final DeleteGroupRequest request;

	DeleteGroupResponseCallback(DeleteGroupRequest req) {
		this.request = req;
	}

	@Override
	public void onResult(String result) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject obj = new JSONObject(result);
			// getString throws if transactionid, errorcode or errormessage is missing, which lands
			// in the catch and shows the fixed failure toast.
			obj.getString("transactionid");
			String errorcode = obj.getString("errorcode");
			String errormessage = obj.getString("errormessage");
			if (errorcode.equals("0")) {
				request.activity.setResult(4);
				request.activity.finish();
			} else {
				Toast.makeText(request.activity, errormessage,
						Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(request.activity, "删除会群失败",
					Toast.LENGTH_SHORT).show();
		}
	}

}
