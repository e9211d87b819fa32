/*
 * Handles the update-check dialog's only button. It dismisses the dialog and calls nothing else.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 检测更新对话框按钮点击监听器
 */
final class UpdateDialogListener implements View.OnClickListener{

    final UpdateDialog dialog;

    UpdateDialogListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
