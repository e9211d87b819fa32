/*
 * Click handler for TalkAty that passes slot 7's button and its stored number to
 * TalkAty.unselectButton on every click.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkClickListener implements View.OnClickListener {
	final TalkAty owner;
	TalkClickListener(final TalkAty aty) {
		owner = aty;
	}
	/** @see View.OnClickListener#onClick(View) */
	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(owner, owner.slotButton7, owner.slotNumber7);
	}
	
}
