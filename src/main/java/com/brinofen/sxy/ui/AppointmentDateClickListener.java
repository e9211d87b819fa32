/*
 * Click handler that opens the date picker dialog activity for the appointment screen. It passes
 * the current date text as "data" and "type" as "0", with request code 0 back to
 * AppointmentChangeAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class AppointmentDateClickListener implements android.view.View.OnClickListener {
    final AppointmentChangeAty activity;

    AppointmentDateClickListener(AppointmentChangeAty appointmentchangeaty) {
        activity = appointmentchangeaty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, Dialog_Personaldata_Date.class);
        intent.putExtra("data", activity.dateEdit.getText().toString());
        intent.putExtra("type", "0");
        activity.startActivityForResult(intent, 0);
    }
}
