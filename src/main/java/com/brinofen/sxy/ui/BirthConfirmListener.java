/*
 * Confirms the date picked in Dialog_Personaldata_Date and returns it to the caller as the "birth"
 * extra with result code 5.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

final class BirthConfirmListener implements View.OnClickListener {
    final Dialog_Personaldata_Date dialog;

    BirthConfirmListener(Dialog_Personaldata_Date dialog_personaldata_date) {
        super();
        dialog = dialog_personaldata_date;
    }

    @Override
    public final void onClick(View v) {
        // The future-date check applies only when the "type" extra is "1", and dates are compared
        // as strings. For example, type "1" with a selectedDate after CommonUtils.getDate() shows
        // the toast and keeps the dialog open.
        if (!"1".equals(dialog.getIntent().getStringExtra("type")) || dialog.selectedDate.compareTo(CommonUtils.getDate()) <= 0) {
            Intent dateIntent = new Intent();
            dateIntent.putExtra("birth", dialog.selectedDate);
            dialog.setResult(5, dateIntent);
            dialog.finish();
        } else
            Toast.makeText(dialog, "生日时间大于当前系统时间,请重新设置", Toast.LENGTH_LONG).show();
    }
}
