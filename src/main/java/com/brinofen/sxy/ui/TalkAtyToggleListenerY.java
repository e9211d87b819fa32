/*
 * Click handler that passes TalkAty's slotButton30 and slotNumber30, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerY implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerY(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton30, talkAty.slotNumber30);
	}
}
