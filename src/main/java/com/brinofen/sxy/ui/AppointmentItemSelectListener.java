/*
 * Records on owner.room which appointment row was chosen, logs the action through
 * UserActionCollector and opens dialog 1 with the row position in the "poson" bundle entry.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class AppointmentItemSelectListener
  implements ItemSelectListener
{
  final AppointmentQueryResponse owner;
  AppointmentItemSelectListener(AppointmentQueryResponse paramCDCallback)
  {
    this.owner = paramCDCallback;
  }
  
  public final void onItemSelected(int paramInt)
  {
    this.owner.room.confDate = ((String)this.owner.room.confIds.get(paramInt));
    Bundle localBundle = new Bundle();
    this.owner.room.confCount = paramInt;
    localBundle.putInt("poson", paramInt);
    new UserActionCollector().collect(this.owner.room, this.owner.room.getResources().getString(R.string.CASCYY));
    // confDate and confCount are already set at this point, but confId and confSubject are
    // assigned only after showDialog returns.
    this.owner.room.showDialog(1, localBundle);
    this.owner.room.confId = ((String)this.owner.room.confTimes.get(paramInt));
    // Joins characters 0–9 and 11–15 of the memberNums entry with nothing between them, so a
    // 16-character entry yields 15 characters.
    this.owner.room.confSubject = new StringBuilder(String.valueOf(((String)this.owner.room.memberNums.get(paramInt)).substring(0, 10))).append(((String)this.owner.room.memberNums.get(paramInt)).substring(11, 16)).toString();
  }
}
