/*
 * Handles a tap on an appointment row: it stores the row's id, index, theme and shortened time on
 * the activity reached through the callback, logs a user action, and opens dialog 1 with the row
 * index in its bundle.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class ConfTimeSelectListener implements ItemSelectListener {
    final AppointmentListCallback host;

    ConfTimeSelectListener(AppointmentListCallback cb) {
        host = cb;
    }

    @Override
    public void onItemSelected(int posi) {
        host.appointmentAty.selectedId = (String) host.appointmentAty.ids.get(posi);
        Bundle bundle = new Bundle();
        host.appointmentAty.selectedPosition = posi;
        bundle.putInt("poson", posi);
        UserActionCollector collector = new UserActionCollector();
        collector.collect(host.appointmentAty, host.appointmentAty.getResources().getString(R.string.CASCYY));
        host.appointmentAty.showDialog(1, bundle);

        host.appointmentAty.selectedTheme = (String) host.appointmentAty.themes.get(posi);
        // Keeps characters 0 to 9 and 11 to 15 and drops index 10, so a 19-character value becomes
        // 15 characters; a value shorter than 16 characters throws.
        host.appointmentAty.selectedTime = ((String) host.appointmentAty.times.get(posi)).substring(0, 10)
                + ((String) host.appointmentAty.times.get(posi)).substring(11, 16);
    }
}
