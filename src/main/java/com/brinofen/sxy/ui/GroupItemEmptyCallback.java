/*
 * Keeps the group item activity but declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class GroupItemEmptyCallback implements TipDialogListener {
	private final MyGroupItemAty activity;

	GroupItemEmptyCallback(MyGroupItemAty aty) {
		this.activity = aty;
	}
}
