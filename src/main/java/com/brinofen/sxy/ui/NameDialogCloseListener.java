/*
 * Closes the name dialog without setting a result, so no "name" extra reaches the caller, unlike
 * NameConfirmListener.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class NameDialogCloseListener implements View.OnClickListener {
    final Dialog_Personaldata_Name dialog;

    NameDialogCloseListener(Dialog_Personaldata_Name dialog_personaldata_name) {
        super();
        dialog = dialog_personaldata_name;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
