/*
 * Handles clicks on the new-version dialog's second button. It calls secondCallback.onCancel while
 * the dialog is still showing, then dismisses the dialog.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 第二个按钮事件
 */
 final class DoubleUpdateSecondListener  implements View.OnClickListener{

    final DoubleUpdateDialog dialog;

    DoubleUpdateSecondListener(DoubleUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.secondCallback.onCancel();
        dialog.dismiss();
    }
}
