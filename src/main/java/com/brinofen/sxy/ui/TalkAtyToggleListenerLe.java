/*
 * Click handler that passes TalkAty's slotButton3 and slotNumber3, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLe implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLe(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton3, talkAty.slotNumber3);
	}
}
