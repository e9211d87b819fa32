/*
 * Handles the prompt dialog's OK button. It calls callback.onConfirm and then dismisses the
 * dialog.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 自定义对话框确定点击监听器
 *
 */
final class TipDialogOkListener implements View.OnClickListener {

	final TipDialog dialog;

	TipDialogOkListener(TipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.callback.onConfirm();
		dialog.dismiss();
	}

}
