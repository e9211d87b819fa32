/*
 * Click handler that passes TalkAty's slotButton23 and slotNumber23, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerQ implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerQ(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton23, talkAty.slotNumber23);
	}
}
