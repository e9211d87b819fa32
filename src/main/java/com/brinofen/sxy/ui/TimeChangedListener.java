/*
 * Formats each time picked in Dialog_Personaldata_Time as a zero-padded HH:MM string in the
 * dialog's selectedTime, for TimeConfirmListener to return.
 */
package com.brinofen.sxy.ui;

import android.widget.TimePicker;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    final Dialog_Personaldata_Time dialog;

    TimeChangedListener(Dialog_Personaldata_Time dialog_personaldata_time) {
        super();
        dialog = dialog_personaldata_time;
    }

    @Override
    public final void onTimeChanged(TimePicker timepicker, int hour, int minute) {
        // Values under 10 get a leading zero, so hour 9 and minute 5 become "09:05", while 14 and
        // 30 stay "14:30".
        String hourOfDay = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteOfHour = minute < 10 ? "0" + minute : String.valueOf(minute);
        dialog.selectedTime = hourOfDay + ":" + minuteOfHour;
    }
}
