package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 已预约列表项单击监听器
 */
final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 
	 * 已预约列表项单击监听器
	 */
	AppointmentItemClickListener(AppointmentListCallback owner2) {
		owner = owner2;
	}

	/**
	 * 列表项单击
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View,
	 *      int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
		Intent intent = new Intent(owner.appointmentAty,
				AppointmentChangeAty.class);
		// The lists are read at the clicked position, so they must keep the same length and order
		// as the list rows. AppointmentListCallback keeps the subject in confTimes, conf_pnum in
		// roomNames, conf_record in confDates and the begin time in memberNums.
		intent.putExtra("Arrayci", (String) owner.appointmentAty.confIds.get(position));
		intent.putExtra("Arraysu", (String) owner.appointmentAty.confTimes
				.get(position));
		intent.putExtra("Arraypc", (String) owner.appointmentAty.roomNames.get(position));
		intent.putExtra("Arraycre", (String) owner.appointmentAty.confDates.get(position));
		// Each memberNums entry needs at least 16 characters: characters 0-9 go out as "date"
		// and characters 11-15 as "Arrayst". A shorter string throws.
		intent.putExtra("date", ((String) owner.appointmentAty.memberNums.get(position)).substring(0, 10));
		intent.putExtra("Arrayst", ((String) owner.appointmentAty.memberNums.get(position)).substring(11, 16));
		owner.appointmentAty.startActivityForResult(intent, 0);
	}

	private final AppointmentListCallback owner;
}
