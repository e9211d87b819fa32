/*
 * First-button callback of the optional update dialog: confirming skips the update and does what
 * update mode "0" does, requesting the uac id.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.DoubleUpdateFirstCallback;

final class UpdateCancelListener implements DoubleUpdateFirstCallback {

	final UpdateHandler handler;

	UpdateCancelListener(final UpdateHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		handler.logoAty.requestUacid();
	}

}
