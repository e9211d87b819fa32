/*
 * Finishes the share dialog on click without setting a result or recording a user action, unlike
 * the share buttons.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class ShareDialogCloseListener implements View.OnClickListener {
    final Dialog_Center_Share dialog;

    ShareDialogCloseListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void onClick(View v) {
        dialog.finish();
    }
}
