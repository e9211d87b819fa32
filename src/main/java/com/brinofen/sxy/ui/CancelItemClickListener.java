/*
 * Handles a row tap in the list rebuilt after a cancellation. parent.parent.activity walks from
 * CancelOrderResponseHandler to its CancelOrderRequest and then to the AppointmentAty whose lists
 * are read.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CancelItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CancelOrderResponseHandler parent;
  CancelItemClickListener(CancelOrderResponseHandler paramCDChooser)
  {
    this.parent = paramCDChooser;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes the lists after the cancelled entry was removed, which matches the
    // adapter rebuilt from those same lists.
    Intent localIntent = new Intent(this.parent.parent.activity, AppointmentChangeAty.class);
    localIntent.putExtra("Arrayci", (String)this.parent.parent.activity.confIds.get(paramInt));
    localIntent.putExtra("Arraysu", (String)this.parent.parent.activity.confTimes.get(paramInt));
    localIntent.putExtra("Arraypc", (String)this.parent.parent.activity.roomNames.get(paramInt));
    localIntent.putExtra("Arraycre", (String)this.parent.parent.activity.confDates.get(paramInt));
    // Each memberNums entry needs at least 16 characters, or substring throws
    // StringIndexOutOfBoundsException.
    localIntent.putExtra("date", ((String)this.parent.parent.activity.memberNums.get(paramInt)).substring(0, 10));
    localIntent.putExtra("Arrayst", ((String)this.parent.parent.activity.memberNums.get(paramInt)).substring(11, 16));
    this.parent.parent.activity.startActivityForResult(localIntent, 0);
  }
}
