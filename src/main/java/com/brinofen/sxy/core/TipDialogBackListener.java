/*
 * Handles the prompt dialog's back button. It dismisses the dialog without calling any callback.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 自定义对话框取消点击监听器
 *
 */
final class TipDialogBackListener implements View.OnClickListener {

	final TipDialog dialog;

	TipDialogBackListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
