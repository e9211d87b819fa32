/*
 * Handles a reply for a group. When errorcode is "0", it chains a second signed request to
 * getConfGroupMemberList.xhtml for the stored group id, and that reply goes through
 * GroupMemberListLoadCallback to refreshGroupData. Any other errorcode toasts the server's
 * errormessage. An unparsable or incomplete reply toasts a fixed failure text.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

final class GroupMemberListRequestCallback implements ResultCallback {

	final MyGroupItemAty activity;

	/**
	 * Group id sent as cg_id in the follow-up member-list request.
	 */
	private final String groupId;

	GroupMemberListRequestCallback(MyGroupItemAty aty, String str) {
		this.activity = aty;
		this.groupId = str;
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
					// One timestamp feeds transactionid (followed by random digits), pushtime and
					// the MD5 key, so all three agree for this request.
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
					re.put("cg_id", groupId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.postJson(activity,
						"getConfGroupMemberList.xhtml", re, "",
						new GroupMemberListLoadCallback(this));

			} else {
				Toast.makeText(activity, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(activity, "获取会群成员失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
