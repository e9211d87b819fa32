/*
 * Runs when the delete confirmation is accepted. It builds a signed request naming
 * HistoryAty.selectedConfId and posts it to deleteHistoryConf.xhtml, with
 * HistoryDeleteResponseCallback updating the list once the server answers.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistoryDeleteAction implements TipDialogCallback {
	final HistoryAty historyAty;

	HistoryDeleteAction(HistoryAty historyAty) {
		this.historyAty = historyAty;
	}

	public final void onConfirm() {
		// The outer try catches any exception raised while posting and does nothing with it, so
		// such a failure shows no message.
		try {

			final JSONObject jb = new JSONObject();
			final JSONArray list = new JSONArray();
			try {
				// 拼装服务公共字段
				final String transactionid = CommonUtils.getTimestamp();
				jb.put("transactionid",
						new StringBuilder()
								.append(transactionid)
								.append(CommonUtils.randomDigits())
								.toString());
				jb.put("pushtime", transactionid);
				jb.put("key", CommonUtils.md5(CommonUtils.operator
						+ transactionid + "SIGN_SALT_PLACEHOLDER"));
				jb.put("channel", "100825");
				jb.put("sessionid", CommonUtils.sessionId);
				jb.put("operate", CommonUtils.operator);
				// 需要传递的数据定义
				jb.put("conf_id", this.historyAty.selectedConfId);
			} catch (JSONException je) {
				je.printStackTrace();
			}

			// selectedConfId is read when the user confirms, so the row's action listener must set
			// it before the dialog is shown.
			this.historyAty
					.postJson(this.historyAty, "deleteHistoryConf.xhtml", jb,
							"", new HistoryDeleteResponseCallback(this));
		} catch (Exception e) {
		}
	}
}
