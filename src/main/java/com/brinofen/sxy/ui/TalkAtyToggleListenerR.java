/*
 * Click handler that passes TalkAty's slotButton24 and slotNumber24, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerR implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerR(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton24, talkAty.slotNumber24);
	}
}
