/*
 * Click handler that opens the time picker dialog activity, passing the appointment screen's
 * current time text as "data", with request code 0 back to AppointmentChangeAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class AppointmentTimeClickListener implements android.view.View.OnClickListener {
    final AppointmentChangeAty activity;

    AppointmentTimeClickListener(AppointmentChangeAty appointmentchangeaty) {
        activity = appointmentchangeaty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, Dialog_Personaldata_Time.class);
        intent.putExtra("data", activity.timeEdit.getText().toString());
        activity.startActivityForResult(intent, 0);
    }
}
