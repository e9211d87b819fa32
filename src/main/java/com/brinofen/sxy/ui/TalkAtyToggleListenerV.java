/*
 * Click handler that passes TalkAty's slotButton27 and slotNumber27, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerV implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerV(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton27, talkAty.slotNumber27);
	}
}
