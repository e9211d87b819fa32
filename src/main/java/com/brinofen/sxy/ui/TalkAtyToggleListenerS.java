/*
 * Click handler that passes TalkAty's slotButton25 and slotNumber25, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerS implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerS(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton25, talkAty.slotNumber25);
	}
}
