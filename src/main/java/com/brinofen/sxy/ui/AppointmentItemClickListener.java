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
		// All five lists are read at the clicked position, so they must keep the same length and
		// order as the list rows.
		intent.putExtra("Arrayci", (String) owner.appointmentAty.confIds.get(position));
		intent.putExtra("Arraysu", (String) owner.appointmentAty.confSubjects
				.get(position));
		intent.putExtra("Arraypc", (String) owner.appointmentAty.pcTypes.get(position));
		intent.putExtra("Arraycre", (String) owner.appointmentAty.creCodes.get(position));
		// Each startDateTimes entry needs at least 16 characters: characters 0-9 go out as "date"
		// and characters 11-15 as "Arrayst". A shorter string throws.
		intent.putExtra("date", ((String) owner.appointmentAty.startDateTimes.get(position)).substring(0, 10));
		intent.putExtra("Arrayst", ((String) owner.appointmentAty.startDateTimes.get(position)).substring(11, 16));
		owner.appointmentAty.startActivityForResult(intent, 0);
	}

	private final AppointmentListCallback owner;
}
