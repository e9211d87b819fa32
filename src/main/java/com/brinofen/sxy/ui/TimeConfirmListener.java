/*
 * Returns the dialog's selectedTime as the "strTime" extra with result code 6 and closes the
 * dialog; TimeChangedListener keeps that string in HH:MM form.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class TimeConfirmListener implements View.OnClickListener {
    final Dialog_Personaldata_Time dialog;

    TimeConfirmListener(Dialog_Personaldata_Time dialog_personaldata_time) {
        super();
        dialog = dialog_personaldata_time;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("strTime", dialog.selectedTime);
        dialog.setResult(6, intent);
        dialog.finish();
    }
}
