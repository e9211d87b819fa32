/*
 * Second-button callback of the optional update dialog: opens the download URL in a browser and
 * finishes LogoAty, like the forced variant.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.DoubleUpdateSecondCallback;

final class UpdateUrlListener implements DoubleUpdateSecondCallback {

	final UpdateHandler handler;

	private final String url;

	UpdateUrlListener(final UpdateHandler handler, String url) {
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
