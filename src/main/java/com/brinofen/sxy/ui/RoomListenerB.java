/*
 * Implements TipDialogListener and holds only the meeting screen, with no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

/**
 * 提示框监听器
 */
final class RoomListenerB implements TipDialogListener {
	RoomListenerB(TalkingRoomAty aty) {
		owner = aty;
	}

	@SuppressWarnings("all")
	private final TalkingRoomAty owner;
}
