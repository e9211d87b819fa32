/*
 * Checks the feedback text in Dialog_center_post and posts it to userFeedback.xhtml with the
 * common signed fields, leaving the reply to FeedbackResponseCallback. Text that is empty after
 * trimming stops with a toast and sends no request.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackSubmitListener implements View.OnClickListener {
	final Dialog_center_post dialog;

	FeedbackSubmitListener(Dialog_center_post dialog_center_post) {
		this.dialog = dialog_center_post;
	}

	public final void onClick(View v) {
		// trim() makes whitespace-only input count as empty, yet the text is sent untrimmed.
		if (this.dialog.feedbackEdit.getText().toString().trim().equals("")) {
			Toast.makeText(this.dialog, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}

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
			// 需要传递的数据定义
			jb.put("title", "");
			jb.put("content", this.dialog.feedbackEdit.getText().toString());
		} catch (JSONException je) {
			je.printStackTrace();
		}

		// Sent even after a JSONException, in which case the body lacks the fields after the
		// failing put.
		this.dialog.postJson(this.dialog, "userFeedback.xhtml", jb, "",
				new FeedbackResponseCallback(this));
	}
}
