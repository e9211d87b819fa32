/*
 * When the dialog is confirmed, calls TalkingRoomAty.notifyParticipants. It passes the meeting
 * screen, "2", the participant and name lists given at construction, type 5 and 0.
 */
package com.brinofen.sxy.ui;

import java.util.ArrayList;

import com.brinofen.sxy.core.TipDialogCallback;

/**
 * 确认后以类型5通知参会人员
 */
final class RoomRetryFiveListener implements TipDialogCallback {

	/**
	 * 
	 * @param participants
	 * @param names
	 */
	RoomRetryFiveListener(TalkingRoomAty aty,
			ArrayList<String> participants, ArrayList<String> names) {
		this.owner = aty;
		// The lists are kept by reference, so changes the caller makes before confirmation are
		// what get sent.
		this.participants = participants;
		this.names = names;
	}

	/**
	 * 确认
	 */
	@Override
	public final void onConfirm() {
		TalkingRoomAty.notifyParticipants(owner, "2",
				participants, names, 5, 0);
	}

	/** 参会人员 **/
	private final ArrayList<String> participants;
	/** 名单 **/
	private final ArrayList<String> names;
	/** 会议页面 **/
	private final TalkingRoomAty owner;
}
