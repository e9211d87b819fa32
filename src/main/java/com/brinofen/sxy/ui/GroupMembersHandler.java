/*
 * Reacts to a message whose bundle carries cg_id by posting the HistoryCreateGroup member list for
 * that group to addUserToConfGroup.xhtml, with AddMembersResponseCallback handling the reply. It
 * reads memberNames and memberPhones from the activity as parallel lists and turns each index into
 * one member object.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GroupMembersHandler extends Handler {
	final HistoryCreateGroup owner;

	GroupMembersHandler(HistoryCreateGroup owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		Bundle b = msg.getData();
		final String status = b.getString("status");
		// The group id from the bundle is written back onto the activity, replacing any earlier
		// value.
		this.owner.groupName = b.getString("cg_id");

		final JSONObject jb = new JSONObject();
		final JSONArray list = new JSONArray();
		try {
			// 拼装服务公共字段
			final String transactionid = CommonUtils.getTimestamp();
			jb.put("transactionid",
					new StringBuilder().append(transactionid).append(
							CommonUtils.randomDigits()).toString());
			jb.put("pushtime", transactionid);
			jb.put("key", CommonUtils.md5(CommonUtils.operator + transactionid + "SIGN_SALT_PLACEHOLDER"));
			jb.put("channel", "100825");
			jb.put("sessionid", CommonUtils.sessionId);
			jb.put("operate", CommonUtils.operator);
			jb.put("cg_id", this.owner.groupName);
			// The loop runs over memberPhones, so memberNames needs at least as many entries or
			// get(i) throws; for example, two phones and two names give a member_list of two
			// {m_name, m_tel} objects.
			for (int i = 0; i < this.owner.memberPhones.size(); i++) {
				final JSONObject j = new JSONObject();
				j.put("m_name", this.owner.memberNames.get(i));
				j.put("m_tel", this.owner.memberPhones.get(i));
				list.put(i, j);
			}
			jb.put("member_list", list);
		} catch (JSONException je) {
			je.printStackTrace();
		}

		this.owner.postJson(this.owner, "addUserToConfGroup.xhtml", jb, "",
				new AddMembersResponseCallback(this));

	}
}
