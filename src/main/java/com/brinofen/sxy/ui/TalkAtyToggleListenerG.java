/*
 * Click handler that passes TalkAty's slotButton14 and slotNumber14, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerG implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerG(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton14, talkAty.slotNumber14);
	}
}
