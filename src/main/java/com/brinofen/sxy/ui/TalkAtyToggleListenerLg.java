/*
 * Click handler that passes TalkAty's slotButton5 and slotNumber5, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLg implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLg(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton5, talkAty.slotNumber5);
	}
}
