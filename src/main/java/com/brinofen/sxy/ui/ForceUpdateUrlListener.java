/*
 * Second-button callback of the forced update dialog: opens the update URL in a browser and
 * finishes LogoAty, so startup does not continue.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.DoubleUpdateSecondCallback;

final class ForceUpdateUrlListener implements DoubleUpdateSecondCallback {

	final UpdateHandler handler;

	private final String url;

	ForceUpdateUrlListener(UpdateHandler handler, String url) {
		super();
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void onCancel() {
		handler.logoAty.openBrowser(url);
		handler.logoAty.finish();
	}

}
