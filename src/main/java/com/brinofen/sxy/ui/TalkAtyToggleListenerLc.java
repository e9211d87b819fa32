/*
 * Click handler that passes TalkAty's slotButton1 and slotNumber1, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLc implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLc(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton1, talkAty.slotNumber1);
	}
}
