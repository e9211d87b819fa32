/*
 * Click handler that passes TalkAty's slotButton21 and slotNumber21, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerO implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerO(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton21, talkAty.slotNumber21);
	}
}
