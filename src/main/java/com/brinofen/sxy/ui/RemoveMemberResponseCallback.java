/*
 * Handles the removal reply. On errorcode "0" it sends a fresh signed getConfGroupMemberList.xhtml
 * request for the same group and lets GroupMemberListCallback refresh the screen. Any other code
 * toasts the server's errormessage, and a parse failure is only logged.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

final class RemoveMemberResponseCallback implements ResultCallback {

	/**
	 * Package-visible so GroupMemberListCallback can reach the activity through it.
	 */
	final RemoveMemberRequest request;

	RemoveMemberResponseCallback(RemoveMemberRequest req) {
		this.request = req;
	}

	@Override
	public void onResult(String result) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject obj = new JSONObject(result);
			obj.getString("transactionid");
			String errorcode = obj.getString("errorcode");
			String errormessage = obj.getString("errormessage");
			if ("0".equals(errorcode)) {
				JSONObject re = new JSONObject();
				try {
					// A new timestamp is taken, so this request's transactionid and key differ
					// from those of the removal request.
					String timestamp = CommonUtils.getTimestamp();
					re.put("transactionid", timestamp
							+ CommonUtils.randomDigits());
					re.put("pushtime", timestamp);
					re.put(
							"key",
							CommonUtils.md5(CommonUtils.operator + timestamp
									+ "SIGN_KEY_PLACEHOLDER"));
					re.put("channel", "100825");
					re.put("sessionid", CommonUtils.sessionId);
					re.put("operate", CommonUtils.operator);
					re.put("cg_id", request.activity.groupId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				request.activity.postJson(
						request.activity, "getConfGroupMemberList.xhtml",
						re, "", new GroupMemberListCallback(this));

			} else {

				Toast.makeText(request.activity, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
