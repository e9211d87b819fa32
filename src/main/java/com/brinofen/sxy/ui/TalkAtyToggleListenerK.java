/*
 * Click handler that passes TalkAty's slotButton17 and slotNumber17, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerK implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerK(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton17, talkAty.slotNumber17);
	}
}
