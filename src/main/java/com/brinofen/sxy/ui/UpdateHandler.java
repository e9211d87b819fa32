/*
 * Takes the version data that VersionCheckCallback posts and branches on update_mode. "0" requests
 * the uac id directly, "1" shows an optional update dialog and "2" a forced one. Both dialogs
 * block the back key and get the description and download URL.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brinofen.sxy.core.DoubleUpdateDialog;

/**
 * Handles the version check result and shows the update dialog when needed.
 */
final class UpdateHandler extends Handler {

	final LogoAty logoAty;

	UpdateHandler(LogoAty logoAty) {
		this.logoAty = logoAty;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();

		bundle.getString("ver");
		bundle.getString("ver_des");
		String strUrl = bundle.getString("ver_url");
		String update_mode = bundle.getString("update_mode");

		// VersionCheckCallback always puts update_mode, so it is non-null here; values other than
		// "0", "1" and "2" fall through with no action.
		if (update_mode.equals("0")) {
			logoAty.requestUacid();
		} else if (update_mode.equals("1")) {
			// Set before the dialog appears, so back cannot dismiss the screen while a choice is
			// pending.
			logoAty.backBlocked = true;
			new DoubleUpdateDialog(logoAty, new UpdateCancelListener(this),
					new UpdateUrlListener(this, strUrl), bundle
							.getString("ver_des")).show();
		} else if (update_mode.equals("2")) {
			logoAty.backBlocked = true;
			new DoubleUpdateDialog(logoAty,
					new ForceUpdateCancelListener(this),
					new ForceUpdateUrlListener(this, strUrl), bundle
							.getString("ver_des")).show();
		}

	}

}
