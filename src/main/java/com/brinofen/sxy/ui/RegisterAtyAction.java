/*
 * Confirm callback for a RegisterAty tip dialog: confirming exits the app through
 * CommonUtils.exitApp, with the activity as context.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class RegisterAtyAction implements TipDialogCallback {
	final RegisterAty owner;
	RegisterAtyAction(final RegisterAty paramRegisterAty) {
		owner = paramRegisterAty;
	}
	/**
	 * @see com.brinofen.sxy.core.TipDialogCallback#onConfirm()
	 */
	@Override
	public final void onConfirm() {
		CommonUtils.exitApp(owner);
	}
	
}
