/*
 * Click handler for a conference-room row button. With a network connection it records the row
 * position in activity.count and shows dialog 3; without one it shows activity.networkErrorMsg.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.http.NetworkChecker;

import java.util.ArrayList;

final class RoomDialogClickListener
  implements View.OnClickListener
{
  int position;
  ArrayList items;
  final TalkingRoomAdapter adapter;
  RoomDialogClickListener(TalkingRoomAdapter paramTalkingRoomAdapter, int paramInt, ArrayList paramArrayList)
  {
    this.adapter = paramTalkingRoomAdapter;
    this.items = new ArrayList();
    this.position = paramInt;
    this.items = paramArrayList;
  }
  
  public final void onClick(View paramView)
  {
    NetworkChecker.getInstance();
    if (!NetworkChecker.isNetworkAvailable(this.adapter.activity))
    {
    Toast.makeText(this.adapter.activity, this.adapter.activity.networkErrorMsg, Toast.LENGTH_SHORT).show();
    }
    else
    {
      // count is set before showDialog, so the position is already stored when dialog 3 is
      // requested.
      this.adapter.activity.count = this.position;
      this.adapter.activity.showDialog(3);
    }
  }
}
