/*
 * Handles the server reply for RegisterAty. On errorcode "0" it copies sessionid, conf_id and
 * lottery_url into CommonUtils, saves pendingTitle as the login username, marks first run done,
 * finishes RegisterAty and posts OpenMainRunnable to open MainAty. Any other errorcode toasts the
 * server message.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析响应数据，成功时保存账号并进入主界面.
 */
final class RegisterResponseHandler implements ResultCallback {
	/**
	 * The outer object this inner instance is attached to.
	 */
	final RegisterResponseListener owner;

	RegisterResponseHandler(final RegisterResponseListener paramRegisterResponseListener) {
		owner = paramRegisterResponseListener;
	}

	/** @see ResultCallback#onResult(String) */
	@Override
	public final void onResult(final String result) {
		// Dialogs close before parsing, so they go away on every outcome, parse failure included.
		CommonUtils.dismissDialogs();
		try {
			JSONObject resultJson = new JSONObject(result);
			resultJson.getString("transactionid");
			final String errorcode = resultJson.getString("errorcode");
			final String errormessage = resultJson.getString("errormessage");
			if ("0".equals(errorcode)) {
				CommonUtils.sessionId = resultJson.getString("sessionid");
				CommonUtils.confId = resultJson.getString("conf_id");
				CommonUtils.lotteryUrl = resultJson.getString("lottery_url");
				PreferenceHelper.getInstance();
				PreferenceHelper.setLoginUsername(owner.submitListener.registerActivity, owner.submitListener.registerActivity.pendingTitle);
				// OpenMainRunnable runs 50 ms later on the calling thread's Looper, after the
				// lines below.
				new Handler().postDelayed(new OpenMainRunnable(this), 50);
				PreferenceHelper.getInstance();
				PreferenceHelper.setFirstRunDone(owner.submitListener.registerActivity);
				owner.submitListener.registerActivity.finish();
			} else {
				Toast.makeText(owner.submitListener.registerActivity, errormessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any missing key lands here, including the three success fields; values already
			// assigned keep their new contents.
			Toast.makeText(owner.submitListener.registerActivity, "登录失败", Toast.LENGTH_SHORT).show();
		}
	}
}
