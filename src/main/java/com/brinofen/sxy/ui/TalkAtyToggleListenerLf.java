/*
 * Click handler that passes TalkAty's slotButton4 and slotNumber4, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLf implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLf(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton4, talkAty.slotNumber4);
	}
}
