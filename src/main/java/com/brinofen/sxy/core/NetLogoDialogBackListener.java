/*
 * Closes the notice dialog. It calls the callback's onClose first, then dismisses, so the callback
 * runs while the dialog still shows.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 自定义对话框取消点击监听器
 *
 */
final class NetLogoDialogBackListener implements View.OnClickListener {

	final NetLogoDialog dialog;

	NetLogoDialogBackListener(NetLogoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.callback.onClose();
		dialog.dismiss();
	}

}
