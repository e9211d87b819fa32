/*
 * Click handler that passes TalkAty's slotButton8 and slotNumber8, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerA implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerA(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton8, talkAty.slotNumber8);
	}
}
