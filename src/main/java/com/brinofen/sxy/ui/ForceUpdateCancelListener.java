/*
 * First-button callback of the forced update dialog: confirming exits the whole app through
 * CommonUtils instead of continuing startup.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.DoubleUpdateFirstCallback;
import com.brinofen.sxy.core.CommonUtils;

final class ForceUpdateCancelListener implements DoubleUpdateFirstCallback {

	final UpdateHandler handler;

	ForceUpdateCancelListener(UpdateHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		CommonUtils.exitApp(handler.logoAty);
	}

}
