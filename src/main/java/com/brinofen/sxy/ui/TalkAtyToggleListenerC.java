/*
 * Click handler that passes TalkAty's slotButton10 and slotNumber10, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerC implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerC(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton10, talkAty.slotNumber10);
	}
}
