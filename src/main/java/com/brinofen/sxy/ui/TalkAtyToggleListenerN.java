/*
 * Click handler that passes TalkAty's slotButton20 and slotNumber20, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerN implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerN(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton20, talkAty.slotNumber20);
	}
}
