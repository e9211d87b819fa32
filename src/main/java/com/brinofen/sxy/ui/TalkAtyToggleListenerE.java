/*
 * Click handler that passes TalkAty's slotButton12 and slotNumber12, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerE implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerE(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton12, talkAty.slotNumber12);
	}
}
