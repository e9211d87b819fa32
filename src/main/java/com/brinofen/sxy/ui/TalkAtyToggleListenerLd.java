/*
 * Click handler that passes TalkAty's slotButton2 and slotNumber2, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLd implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLd(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton2, talkAty.slotNumber2);
	}
}
