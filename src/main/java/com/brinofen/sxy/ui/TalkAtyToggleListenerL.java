/*
 * Click handler that passes TalkAty's slotButton18 and slotNumber18, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerL implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerL(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton18, talkAty.slotNumber18);
	}
}
