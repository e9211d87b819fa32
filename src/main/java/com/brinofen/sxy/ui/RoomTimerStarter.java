/*
 * Creates a Timer on the meeting screen and schedules RoomRefreshTask to run at once and then
 * every 5000 ms.
 */
package com.brinofen.sxy.ui;

import java.util.Timer;

/**
 * 会议定时任务
 */
final class RoomTimerStarter implements Runnable {

	/**
	 * 会议定时任务 
	 */
	RoomTimerStarter(TalkingRoomAty owner1) {
		owner = owner1;
	}

	/**
	 * 启动会议任务
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Each run replaces owner.timer with a new Timer.
		owner.timer = new Timer();
		// 启动会议任务，每5秒执行一次
		owner.timer.schedule(new RoomRefreshTask(owner), 0, 5000);
	}
	
	private final TalkingRoomAty owner;
}
