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
		PreferenceHelper.setSaveUserPassword(owner.owner.submitListener.registerAty, true);
		PreferenceHelper.getInstance();
		PreferenceHelper.setLoginPassword(owner.owner.submitListener.registerAty, owner.owner.submitListener.registerAty.pendingPhone);
		CommonUtils.operator = owner.owner.submitListener.registerAty.pendingTitle;
		CommonUtils.password = owner.owner.submitListener.registerAty.pendingPhone;
		Intent intent = new Intent(owner.owner.submitListener.registerAty, MainAty.class);
		owner.owner.submitListener.registerAty.startActivity(intent);
		owner.owner.submitListener.registerAty.finish();
	}
}
