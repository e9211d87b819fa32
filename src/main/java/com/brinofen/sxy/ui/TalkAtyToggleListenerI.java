/*
 * Click handler that passes TalkAty's slotButton16 and slotNumber16, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerI implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerI(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton16, talkAty.slotNumber16);
	}
}
