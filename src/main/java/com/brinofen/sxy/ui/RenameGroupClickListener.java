/*
 * Sends the rename. An empty name input stops with a toast. Otherwise a signed request with the
 * group id and the entered text as cg_name is posted to modifyConfGroup.xhtml, and
 * RenameGroupResponseCallback handles the reply.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;

final class RenameGroupClickListener implements View.OnClickListener {

	final MyGroupEditUpdateNameAty activity;

	RenameGroupClickListener(MyGroupEditUpdateNameAty aty) {
		this.activity = aty;
	}

	public void onClick(View v) {
		// Only an exactly empty string is rejected; a name made of spaces passes.
		if (activity.nameInput.getText().toString().equals("")) {
			Toast.makeText(activity.getApplicationContext(), "请输入会群名",
					Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject conf = new JSONObject();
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
			conf.put("cg_name", activity.nameInput.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a JSONException occurs while building, the request is still posted with the fields
		// put so far.
		activity.postJson(activity, "modifyConfGroup.xhtml", conf,
				"", new RenameGroupResponseCallback(this));
	}

}
