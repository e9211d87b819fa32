/*
 * Returns the sex value last stored by SexCheckedChangeListener as the "sex" extra with result
 * code 4, then closes the dialog. Before any check change, it sends whatever the dialog's field
 * already holds.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class SexConfirmListener implements View.OnClickListener {
    final Dialog_Personaldata_Sex dialog;

    SexConfirmListener(Dialog_Personaldata_Sex dialog_personaldata_sex) {
        super();
        dialog = dialog_personaldata_sex;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("sex", dialog.sex);
        dialog.setResult(4, intent);
        dialog.finish();
    }
}
