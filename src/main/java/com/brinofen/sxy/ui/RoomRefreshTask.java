/*
 * Timer task that calls refreshConfDetail on its TalkingRoomAty each time the timer runs it.
 */
package com.brinofen.sxy.ui;

import java.util.TimerTask;

final class RoomRefreshTask
  extends TimerTask
{
  final TalkingRoomAty activity;
  
  RoomRefreshTask(TalkingRoomAty paramTalkingRoomAty) {
	  activity = paramTalkingRoomAty;
  }
  
  public final void run()
  {
    this.activity.refreshConfDetail();
  }
}
