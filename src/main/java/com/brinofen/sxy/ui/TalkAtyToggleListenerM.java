/*
 * Click handler that passes TalkAty's slotButton19 and slotNumber19, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerM implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerM(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton19, talkAty.slotNumber19);
	}
}
