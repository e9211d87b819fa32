/*
 * Closes the date dialog without calling setResult, so the caller receives no "birth" extra and
 * gets the default canceled result.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class DateDialogCloseListener implements View.OnClickListener {
    final Dialog_Personaldata_Date dialog;

    DateDialogCloseListener(Dialog_Personaldata_Date dialog_personaldata_date) {
        super();
        dialog = dialog_personaldata_date;
    }

    @Override
    public final void onClick(View v) {
        dialog.finish();
    }
}
