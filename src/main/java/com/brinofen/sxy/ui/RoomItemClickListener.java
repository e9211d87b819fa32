/*
 * Passes the tapped row's position to the adapter's MemberActionListener; if no listener is set,
 * the click is ignored.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class RoomItemClickListener
  implements View.OnClickListener
{
  private final int position;
  final TalkingRoomAdapter adapter;
  RoomItemClickListener(TalkingRoomAdapter paramTalkingRoomAdapter, int paramInt)
  {
    this.adapter = paramTalkingRoomAdapter;
    this.position  = paramInt;
  }
  
  public final void onClick(View paramView)
  {
    if (this.adapter.listener != null) {
      // The listener is read at click time, so one set after binding is still used.
      this.adapter.listener.onMemberAction(this.position);
    }
  }
}
