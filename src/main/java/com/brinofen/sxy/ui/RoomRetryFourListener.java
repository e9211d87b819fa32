/*
 * When the dialog is confirmed, marks the meeting screen ready and then calls
 * TalkingRoomAty.notifyParticipants. It passes "2", the stored participant and name lists, type 4
 * and 0.
 */
package com.brinofen.sxy.ui;

import java.util.ArrayList;

import com.brinofen.sxy.core.TipDialogCallback;

/**
 * 确认后标记就绪并以类型4通知参会人员
 */
final class RoomRetryFourListener implements TipDialogCallback {

	/**
	 * 
	 * @param participants
	 *            ArrayList<String>
	 * @param names
	 *            ArrayList<String>
	 */
	RoomRetryFourListener(TalkingRoomAty aty,
			ArrayList<String> participants, ArrayList<String> names) {
		this.owner = aty;
		// Both lists are held by reference, not copied.
		this.participants = participants;
		this.names = names;
	}

	/**
	 * 确认
	 */
	@Override
	public final void onConfirm() {
		// ready is set first, so it is already true while notifyParticipants runs.
		owner.ready = true;
		TalkingRoomAty.notifyParticipants(owner, "2",
				participants, names, 4, 0);
	}

	/**
	 * 参会人员
	 */
	private final ArrayList<String> participants;
	/** 联系人名单 **/
	private final ArrayList<String> names;
	/** 会议页面 **/
	private final TalkingRoomAty owner;
}
