/*
 * Closes the time dialog without a result, so no "strTime" extra is delivered, unlike
 * TimeConfirmListener.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TimeDialogCloseListener implements View.OnClickListener {
    final Dialog_Personaldata_Time dialog;

    TimeDialogCloseListener(Dialog_Personaldata_Time dialog_personaldata_time) {
        super();
        dialog = dialog_personaldata_time;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
