/*
 * Confirming the logout dialog clears TalkAty's static selected numbers and then exits the app
 * through CommonUtils.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class MainLogoutListener implements TipDialogCallback {

	final MainAty mainAty;

	MainLogoutListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onConfirm() {
		if (TalkAty.selectedNumbers != null) {
			TalkAty.selectedNumbers = null;
		}
		CommonUtils.exitApp(mainAty);
	}

}
