/*
 * Routes SweepstakesAty onward by its activityName. "Guide" opens RegisterAty. "Logo" loads the
 * saved username and password into the activity and into CommonUtils; when a saved login is
 * flagged it then posts a userLogin.xhtml request answered by UserLoginCallback, and otherwise it
 * opens LoginAty. Any other activityName leaves the activity as it is.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class SweepstakesRouteRunnable implements Runnable {
	final SweepstakesAty owner;
	SweepstakesRouteRunnable(final SweepstakesAty paramSweepstakesAty) {
		owner = paramSweepstakesAty;
	}
	/** @see Runnable#run() */
	@Override
	public final void run() {
		if ("Guide".equals(owner.activityName)) {
			Intent intent = new Intent();
			intent.setClass(owner, RegisterAty.class);
			owner.startActivity(intent);
			owner.finish();
		}else if ("Logo".equals(owner.activityName)) {
			PreferenceHelper.getInstance();
			owner.pendingValue1 = PreferenceHelper.getLoginUsername(owner);
			PreferenceHelper.getInstance();
			owner.pendingValue2 = PreferenceHelper.getLoginPassword(owner);
			CommonUtils.operator = owner.pendingValue1;
			CommonUtils.password = owner.pendingValue2;
			PreferenceHelper.getInstance();
			if (PreferenceHelper.isSaveLogin(owner)) {
				JSONObject params = new JSONObject();
				try {
					String pushtime = CommonUtils.getTimestamp();
					String transactionId = pushtime + CommonUtils.randomDigits();
					params.put("transactionid", transactionId);
					params.put("pushtime", pushtime);
					// The key is the MD5 of the password, this pushtime and a fixed suffix, and
					// the same pushtime is sent in the request; transactionid is that timestamp
					// followed by random digits.
					String key = CommonUtils.md5(owner.pendingValue2 + pushtime + "ICONF");
					params.put("key", key);
					final String channel = "100825";
					params.put("channel", channel);
					params.put("operate", owner.pendingValue1);
					String versionName = CommonUtils.getVersionName(owner);
					params.put("version", versionName);
				} catch (JSONException e) {
					// If a put fails, the request below is still sent with the fields put so far.
					e.printStackTrace();
				}
				final String url = "userLogin.xhtml";
				final String tips = "";
				owner.postJson(owner, url, params, tips, new UserLoginCallback(this));
			} else {
				SweepstakesAty.access$100(owner);
				Intent intent1 = new Intent();
				intent1.setClass(owner, LoginAty.class);
				owner.startActivity(intent1);
				owner.finish();
			}
		}
	}
	
}
