/*
 * Decides where the app goes after the logo screen. A first run opens the guide. Otherwise
 * CommonUtils.hasEvent, set by VersionCheckCallback, picks the path: "1" loads the saved
 * credentials and either logs in automatically or opens LoginAty. "0" opens SweepstakesAty, and
 * any other value leaves LogoAty showing.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class StartupRunnable implements Runnable {

	final LogoAty activity;

	StartupRunnable(LogoAty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Boolean isFirst = PreferenceHelper.getInstance().isFirstRun(activity);
		Log.e("", "isFirst------------------->" + isFirst);
		if (isFirst) {
			activity.prepareToLeave();
			final Intent i = new Intent();
			i.setClass(activity, GuideNewAty.class);
			activity.startActivity(i);
			activity.finish();
		} else {
			if ("1".equals(CommonUtils.hasEvent)) {
				// versionText and updateUrl hold the saved username and password on this path, and
				// are copied into CommonUtils for the rest of the session.
				activity.versionText = PreferenceHelper.getInstance().getLoginUsername(activity);
				activity.updateUrl = PreferenceHelper.getInstance().getLoginPassword(activity);
				CommonUtils.operator = activity.versionText;
				CommonUtils.password = activity.updateUrl;
				if (PreferenceHelper.getInstance().isSaveLogin(activity)) {
					JSONObject jsonObject = new JSONObject();
					try {
						String time = CommonUtils.getTimestamp();
						jsonObject.put("transactionid", time + CommonUtils.randomDigits());
						jsonObject.put("pushtime", time);
						// Unlike the other requests, the key hashes the password rather than the
						// operator, combined with the same timestamp sent as pushtime.
						jsonObject.put("key", CommonUtils.md5(activity.updateUrl + time + "ICONF"));
						jsonObject.put("channel", "100825");
						jsonObject.put("operate", activity.versionText);
						jsonObject.put("version", CommonUtils.getVersionName(activity));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Clears the back-key block that UpdateHandler sets while an update dialog is
					// shown, before the login request is posted.
					activity.backBlocked = false;
					// LoginResponseCallback2 handles the reply and leaves LogoAty only on success.
					activity
							.postJson(activity, "userLogin.xhtml", jsonObject, "",
									new LoginResponseCallback2(this));
				} else {
					activity.prepareToLeave();
					Intent loginIntent = new Intent();
					loginIntent.setClass(activity, LoginAty.class);
					activity.startActivity(loginIntent);
					activity.finish();
				}
			} else if ("0".equals(CommonUtils.hasEvent)){
				Intent intent = new Intent();
				// Tags the caller as "Logo" for the sweepstakes screen.
				intent.putExtra("activity", "Logo");
				intent.setClass(activity, SweepstakesAty.class);
				activity.startActivity(intent);
				activity.finish();
			}
			
		}
	}

}
