/*
 * Click handler that passes TalkAty's slotButton28 and slotNumber28, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerW implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerW(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton28, talkAty.slotNumber28);
	}
}
