/*
 * Click handler that passes TalkAty's slotButton26 and slotNumber26, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerT implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerT(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton26, talkAty.slotNumber26);
	}
}
