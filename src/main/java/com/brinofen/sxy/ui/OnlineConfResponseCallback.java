/*
 * Handles the getOnlineConf reply for quickcall. A non-empty conf_id means a conference is already
 * running, so it only shows a toast saying so. An empty one records the action through
 * UserActionCollector and opens MainAty's dialog 2, and other error codes show the server message.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineConfResponseCallback implements ResultCallback {

	final MainClickListener parent;

	OnlineConfResponseCallback(MainClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(String responseStr) {
		CommonUtils.dismissDialogs();
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			if ("0".equals(errorcode)) {
				// getString throws if conf_id is missing, which ends in the parse-failure toast.
				if (!"".equals(jsonObject.getString("conf_id"))) {
					Toast.makeText(parent.mainAty, "当前已有正在召开的会议",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// The action is recorded before the dialog opens.
				final UserActionCollector collector = new UserActionCollector();
				collector.collect(
						parent.mainAty,
						parent.mainAty.getResources().getString(
								R.string.CAKSZK));
				parent.mainAty.showDialog(2);
			} else {
				Toast.makeText(parent.mainAty, errormessage, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(parent.mainAty, "数据解析失败", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
