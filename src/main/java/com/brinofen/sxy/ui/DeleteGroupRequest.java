/*
 * Runs when the delete-group confirmation is accepted. It builds a signed request carrying the
 * activity's group id, posts it to deleteConfGroup.xhtml and hands the reply to
 * DeleteGroupResponseCallback.
 */
package com.brinofen.sxy.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class DeleteGroupRequest implements TipDialogCallback {
	
	final MyGroupEditAty activity;
	
	DeleteGroupRequest(MyGroupEditAty aty) {
		this.activity = aty;
	}

	@Override
	public void onConfirm() {
		JSONObject conf = new JSONObject();
		try {
			String timestamp = CommonUtils.getTimestamp();
			conf.put("transactionid", timestamp + CommonUtils.randomDigits());
			conf.put("pushtime", timestamp);
			// The key is the MD5 of operator, timestamp and a fixed suffix. One timestamp feeds
			// transactionid, pushtime and key, so all three agree.
			conf.put(
					"key",
					CommonUtils.md5(CommonUtils.operator + timestamp
							+ "SIGN_KEY_PLACEHOLDER"));
			conf.put("channel", "100825");
			conf.put("sessionid", CommonUtils.sessionId);
			conf.put("operate", CommonUtils.operator);
			conf.put("cg_id", activity.groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.postJson(activity, "deleteConfGroup.xhtml", conf,
				"", new DeleteGroupResponseCallback(this));
	}

}
