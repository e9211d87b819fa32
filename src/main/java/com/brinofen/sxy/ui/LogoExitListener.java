/*
 * Close callback for the network dialog on LogoAty; closing it exits the app through CommonUtils.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.NetLogoDialogCallback;

final class LogoExitListener implements NetLogoDialogCallback {

	final LogoAty activity;

	LogoExitListener(LogoAty activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClose() {
		CommonUtils.exitApp(activity);
	}

}
