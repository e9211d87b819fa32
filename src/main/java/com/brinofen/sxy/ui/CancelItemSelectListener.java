/*
 * Selection handler installed after a cancellation. It stores the chosen row on the AppointmentAty
 * reached through parent.parent, logs the action and shows dialog 1 with the position in "poson".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class CancelItemSelectListener
  implements ItemSelectListener
{
  final CancelOrderResponseHandler parent;
  CancelItemSelectListener(CancelOrderResponseHandler paramCDCallback)
  {
    this.parent = paramCDCallback;
  }
  
  public final void onItemSelected(int paramInt)
  {
    // confDate takes the confIds entry, which is the value CancelOrderRequest sends as conf_id.
    this.parent.parent.activity.confDate = ((String)this.parent.parent.activity.confIds.get(paramInt));
    Bundle localBundle = new Bundle();
    // confCount is the index that CancelOrderResponseHandler removes from every list on success.
    this.parent.parent.activity.confCount = paramInt;
    localBundle.putInt("poson", paramInt);
    new UserActionCollector().collect(this.parent.parent.activity, this.parent.parent.activity.getResources().getString(R.string.CASCYY));
    this.parent.parent.activity.showDialog(1, localBundle);
    this.parent.parent.activity.confId = ((String)this.parent.parent.activity.confTimes.get(paramInt));
    this.parent.parent.activity.confSubject = new StringBuilder(String.valueOf(((String)this.parent.parent.activity.memberNums.get(paramInt)).substring(0, 10))).append(((String)this.parent.parent.activity.memberNums.get(paramInt)).substring(11, 16)).toString();
  }
}
