/*
 * Click handler that passes TalkAty's slotButton11 and slotNumber11, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerD implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerD(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton11, talkAty.slotNumber11);
	}
}
