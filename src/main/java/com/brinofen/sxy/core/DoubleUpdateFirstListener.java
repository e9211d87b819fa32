/*
 * Handles clicks on the new-version dialog's first button. It calls firstCallback.onConfirm while
 * the dialog is still showing, then dismisses the dialog.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 第一个按钮事件
 */
final class DoubleUpdateFirstListener implements View.OnClickListener{

    final DoubleUpdateDialog dialog;

    DoubleUpdateFirstListener(DoubleUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.firstCallback.onConfirm();
        dialog.dismiss();
    }
}
