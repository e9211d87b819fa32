/*
 * Runs when member removal is confirmed. It builds a signed request with the group id and a
 * member_list holding the tel stored in unusedGroupId. It posts this to
 * removeUserFromConfGroup.xhtml and hands the reply to RemoveMemberResponseCallback.
 */
package com.brinofen.sxy.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class RemoveMemberRequest implements TipDialogCallback {

	final MyGroupItemAty activity;

	RemoveMemberRequest(MyGroupItemAty aty) {
		this.activity = aty;
	}

	@Override
	public void onConfirm() {
		JSONObject conf = new JSONObject();
		JSONArray memberArray = new JSONArray();
		try {
			String timestamp = CommonUtils.getTimestamp();
			conf.put("transactionid", timestamp + CommonUtils.randomDigits());
			conf.put("pushtime", timestamp);
			conf.put(
					"key",
					CommonUtils.md5(CommonUtils.operator + timestamp
							+ "SIGN_KEY_PLACEHOLDER"));
			conf.put("channel", "100825");
			conf.put("sessionid", CommonUtils.sessionId);
			conf.put("operate", CommonUtils.operator);
			conf.put("cg_id", activity.groupId);

			// The loop runs once and writes index 0, so member_list holds a single object with
			// m_tel set to that tel.
			for (int i = 0; i <= 0; i++) {
				JSONObject o = new JSONObject();
				o.put("m_tel", activity.unusedGroupId);
				memberArray.put(0, o);
			}
			conf.put("member_list", memberArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.postJson(activity,
				"removeUserFromConfGroup.xhtml", conf,
				"", new RemoveMemberResponseCallback(this));

	}

}
