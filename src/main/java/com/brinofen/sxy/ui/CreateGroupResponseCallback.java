/*
 * Handles the reply to the create-group request. On errorcode "0" it saves the returned cg_id on
 * HistoryCreateGroup and forwards it in a Message bundle to the activity's handler, which
 * continues the flow. Any other code toasts the server message, and malformed or incomplete JSON
 * toasts a create-failed notice.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateGroupResponseCallback implements ResultCallback {
	final CreateGroupClickListener clickListener;

	CreateGroupResponseCallback(CreateGroupClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void onResult(String result) {
		CommonUtils.dismissDialogs();
		Message msg = new Message();
		Bundle b = new Bundle();
		try {
			JSONObject jg = new JSONObject(result);
			String errorcode = "";
			String errormessage = "";
			String transactionid = jg.getString("transactionid");
			errorcode = jg.getString("errorcode");
			errormessage = jg.getString("errormessage");

			if ("0".equals(errorcode)) {
				this.clickListener.owner.groupName = jg.getString("cg_id");

				b.putString("cg_id", this.clickListener.owner.groupName);
				msg.setData(b);
				// sendMessage only queues the message, so the handler runs later on its own
				// thread's loop rather than inside this call.
				this.clickListener.owner.handler.sendMessage(msg);
			} else {
				Toast.makeText(this.clickListener.owner, errormessage,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this.clickListener.owner, "创建会群失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
