/*
 * Reports one user action to the server. collect builds a signed JSON request carrying the
 * action's collect_id, the session, the operator and the app version, then hands it to
 * HttpRequestManager with a CollectCallback for the reply. With no network it shows a toast and
 * sends nothing.
 */
package com.brinofen.sxy.http;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.HttpRequestManager;

public final class UserActionCollector  {
	
	/**
	 * 上报用户行为采集信息
	 * @param activity  调用页面
	 * @param collectId  采集编号
	 */
	public final void collect(Activity activity, String collectId) {
		JSONObject jsonStrs = new JSONObject();
		try {
			String timestamp = CommonUtils.getTimestamp();
			// transactionid starts with the same timestamp as pushtime, followed by random digits,
			// so both fields agree for one request.
			jsonStrs.put("transactionid", timestamp + CommonUtils.randomDigits());

			jsonStrs.put("pushtime", timestamp);
			// key is the MD5 of operator, timestamp and a fixed suffix joined in that order, so a
			// change to any of the three changes the key.
			String md5 = CommonUtils.md5(CommonUtils.operator + timestamp + "ICONF");
			jsonStrs.put("key", md5);
			jsonStrs.put("channel", "100825");
			jsonStrs.put("sessionid", CommonUtils.sessionId);
			jsonStrs.put("operate", CommonUtils.operator);
			jsonStrs.put("collect_id", collectId);
			jsonStrs.put("g_id", "");
			jsonStrs.put("version", CommonUtils.getVersionName(activity));
			Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
		} catch (JSONException e) {
			// On a JSON error the fields put so far stay in the object, and that partial object is
			// still sent below.
			e.printStackTrace();
		}
		CollectCallback callback = new CollectCallback(this, activity);
		// The returned instance is not used; the availability check below is a static call.
		NetworkChecker.getInstance();
		if (!NetworkChecker.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
		} else {
			HttpRequestManager.getInstance().postJson(activity, "userActionCollect.xhtml", jsonStrs,
					"", callback);
		}
	}
}
