/*
 * Implements TipDialogListener and holds only a reference to the meeting screen; it declares
 * nothing but its constructor.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

/**
 * 提示框监听器
 */
final class RoomListenerA implements TipDialogListener {
	/**
	 * 
	 * @param aty
	 *            TalkingRoomAty
	 */
	RoomListenerA(TalkingRoomAty aty) {
		owner = aty;
	}

	/** 会议页面 **/
	@SuppressWarnings("all")
	private final TalkingRoomAty owner;
}
