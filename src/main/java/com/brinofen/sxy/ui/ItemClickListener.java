/*
 * Reports a click on an appointment row to the adapter's listener with the position fixed at
 * construction, and does nothing when no listener is set.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final AppointmentListAdapter owner;
	private final int position;

	ItemClickListener(AppointmentListAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onItemSelected(position);
		}
	}
}
