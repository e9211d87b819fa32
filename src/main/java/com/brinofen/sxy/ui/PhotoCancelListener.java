/*
 * Closes the photo dialog with result code 8 and no data intent, letting the caller tell this
 * cancel button apart from a plain close.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class PhotoCancelListener implements View.OnClickListener {
    final Dialog_Personaldata_Photo dialog;

    PhotoCancelListener(Dialog_Personaldata_Photo dialog_personaldata_photo) {
        super();
        dialog = dialog_personaldata_photo;
    }

    @Override
    public final void onClick(View view) {
        dialog.setResult(8);
        dialog.finish();
    }
}
