/*
 * Implements TipDialogListener and holds only the team screen, with no methods besides its
 * constructor.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

/**
 * 提示框监听器
 */
final class TeamRoomListener implements TipDialogListener {

	/**
	 * 
	 * 提示框监听器
	 */
	TeamRoomListener(TalkPersonTeamAty aty) {
		owner = aty;
	}

	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
