/*
 * Click handler that passes TalkAty's slotButton29 and slotNumber29, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerX implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerX(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton29, talkAty.slotNumber29);
	}
}
