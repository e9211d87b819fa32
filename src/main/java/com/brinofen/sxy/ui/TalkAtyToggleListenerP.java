/*
 * Click handler that passes TalkAty's slotButton22 and slotNumber22, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerP implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerP(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton22, talkAty.slotNumber22);
	}
}
