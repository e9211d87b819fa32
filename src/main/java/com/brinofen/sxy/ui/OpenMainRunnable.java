/*
 * Completes a successful registration when RegisterResponseHandler's 50 ms delay runs out. It
 * saves pendingPhone as the login password with the save-password flag set, copies pendingTitle
 * and pendingPhone into the static CommonUtils fields, and then opens MainAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;

final class OpenMainRunnable implements Runnable {
	final RegisterResponseHandler owner;
	OpenMainRunnable(final RegisterResponseHandler paramRegisterResponseHandler) {
		owner = paramRegisterResponseHandler;
	}
	/** @see Runnable#run() */
	@Override
	public final void run() {
		PreferenceHelper.getInstance();
		PreferenceHelper.setSaveUserPassword(owner.owner.submitListener.registerActivity, true);
		PreferenceHelper.getInstance();
		PreferenceHelper.setLoginPassword(owner.owner.submitListener.registerActivity, owner.owner.submitListener.registerActivity.pendingPhone);
		CommonUtils.operator = owner.owner.submitListener.registerActivity.pendingTitle;
		CommonUtils.password = owner.owner.submitListener.registerActivity.pendingPhone;
		// RegisterAty is reached through the owner chain; finishing it after startActivity keeps
		// Back from returning to it.
		Intent intent = new Intent(owner.owner.submitListener.registerActivity, MainAty.class);
		owner.owner.submitListener.registerActivity.startActivity(intent);
		owner.owner.submitListener.registerActivity.finish();
	}
}
