/*
 * Click handler that passes TalkAty's slotButton15 and slotNumber15, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerH implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerH(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton15, talkAty.slotNumber15);
	}
}
