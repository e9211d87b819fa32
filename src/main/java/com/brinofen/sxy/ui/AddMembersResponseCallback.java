/*
 * Handles the server reply to the add-members request that GroupMembersHandler posts. When
 * errorcode is "0", it returns the group name to the caller of HistoryCreateGroup with result code
 * 20 and finishes that screen; for any other code it toasts the server's error message.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddMembersResponseCallback implements ResultCallback {
	final GroupMembersHandler owner;

	AddMembersResponseCallback(GroupMembersHandler grouphandler) {
		owner = grouphandler;
	}

	public final void onResult(String result) {
		// The progress dialog is dismissed first, so it closes whether parsing succeeds or fails.
		CommonUtils.dismissDialogs();
		try {
			JSONObject jg = new JSONObject(result);
			String errorcode = "";
			String errormessage = "";
			// getString throws JSONException if transactionid, errorcode or errormessage is
			// missing; that skips both branches and only prints the stack trace.
			String transactionid = jg.getString("transactionid");
			errorcode = jg.getString("errorcode");
			errormessage = jg.getString("errormessage");

			if ("0".equals(errorcode)) {

				Intent intent = new Intent();
				intent.putExtra("huiqunname", owner.owner.groupNumbers);
				owner.owner.setResult(20, intent);
				owner.owner.finish();
			} else {
				Toast.makeText(owner.owner, errormessage, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
