/*
 * Click handler that passes TalkAty's slotButton9 and slotNumber9, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerB implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerB(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton9, talkAty.slotNumber9);
	}
}
