/*
 * Closes the sex dialog without setting a result, so the caller receives no "sex" extra, unlike
 * SexConfirmListener.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class SexDialogCloseListener implements View.OnClickListener {
    final Dialog_Personaldata_Sex dialog;

    SexDialogCloseListener(Dialog_Personaldata_Sex dialog_personaldata_sex) {
        super();
        dialog = dialog_personaldata_sex;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
