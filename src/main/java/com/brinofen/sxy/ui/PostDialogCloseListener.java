/*
 * Finishes Dialog_center_post when its view is clicked, without setting any result for the
 * activity that opened it.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class PostDialogCloseListener implements View.OnClickListener {
    final Dialog_center_post dialog;

    PostDialogCloseListener(Dialog_center_post dialog_center_post) {
        super();
        dialog = dialog_center_post;
    }

    @Override
    public final void onClick(View view) {
        dialog.finish();
    }
}
