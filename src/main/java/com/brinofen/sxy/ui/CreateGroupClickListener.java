/*
 * Reads the group name typed into HistoryCreateGroup and, if it is not empty, builds a signed
 * request and posts it to createConfGroup.xhtml, with CreateGroupResponseCallback handling the
 * reply. An empty name only shows a toast asking for a group name and sends nothing.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateGroupClickListener implements View.OnClickListener {
	final HistoryCreateGroup owner;

	CreateGroupClickListener(HistoryCreateGroup owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// The name is stored on the activity before the check, and later steps put it into the
		// result intent as the "huiqunname" extra.
		this.owner.groupNumbers = this.owner.groupNameEdit.getText().toString();
		Log.d("huiqunname", "huiqunname--" + this.owner.groupNumbers);
		if (this.owner.groupNumbers.equals("")) {
			Toast.makeText(this.owner.getApplicationContext(), "请输入会群名",
					Toast.LENGTH_SHORT).show();
		} else {
			final JSONObject jb = new JSONObject();
			try {
				// 拼装服务公共字段
				final String transactionid = CommonUtils.getTimestamp();
				// transactionid is the timestamp followed by random digits, while pushtime and the
				// key's hash input use the bare timestamp.
				jb.put("transactionid",
						new StringBuilder().append(transactionid).append(
								CommonUtils.randomDigits()).toString());
				jb.put("pushtime", transactionid);
				jb.put("key",
						CommonUtils.md5(CommonUtils.operator + transactionid
								+ "SIGN_SALT_PLACEHOLDER"));
				jb.put("channel", "100825");
				jb.put("sessionid", CommonUtils.sessionId);
				jb.put("operate", CommonUtils.operator);
				jb.put("cg_name", this.owner.groupNumbers);

			} catch (JSONException je) {
				je.printStackTrace();
			}

			// The post still happens if a put threw; jb then holds only the fields added before
			// the failure.
			this.owner.postJson(this.owner, "createConfGroup.xhtml", jb, "",
					new CreateGroupResponseCallback(this));
		}
	}
}
