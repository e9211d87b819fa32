/*
 * Opens AppointmentChangeAty for a tapped appointment row, copying that row's values out of the
 * five parallel lists held by owner.room into intent extras.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AppointmentItemClickListener2
  implements AdapterView.OnItemClickListener
{
	final AppointmentQueryResponse owner;
	AppointmentItemClickListener2(AppointmentQueryResponse paramAppointmentQueryResponse)
	{
	this.owner = paramAppointmentQueryResponse;
	}
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.owner.room, AppointmentChangeAty.class);
    localIntent.putExtra("Arrayci", (String)this.owner.room.confIds.get(paramInt));
    localIntent.putExtra("Arraysu", (String)this.owner.room.confTimes.get(paramInt));
    localIntent.putExtra("Arraypc", (String)this.owner.room.roomNames.get(paramInt));
    localIntent.putExtra("Arraycre", (String)this.owner.room.confDates.get(paramInt));
    // Each memberNums entry needs at least 16 characters: characters 0–9 become "date" and
    // characters 11–15 become "Arrayst", skipping the character at index 10.
    localIntent.putExtra("date", ((String)this.owner.room.memberNums.get(paramInt)).substring(0, 10));
    localIntent.putExtra("Arrayst", ((String)this.owner.room.memberNums.get(paramInt)).substring(11, 16));
    // Request code 0, so the result is delivered back to owner.room.
    this.owner.room.startActivityForResult(localIntent, 0);
  }
}
