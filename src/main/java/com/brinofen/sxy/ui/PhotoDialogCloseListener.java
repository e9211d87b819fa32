/*
 * Closes the photo dialog without setting any result, whereas PhotoCancelListener reports result
 * code 8 before finishing.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class PhotoDialogCloseListener implements View.OnClickListener {
    final Dialog_Personaldata_Photo dialog;

    PhotoDialogCloseListener(Dialog_Personaldata_Photo dialog_personaldata_photo) {
        super();
        dialog = dialog_personaldata_photo;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
