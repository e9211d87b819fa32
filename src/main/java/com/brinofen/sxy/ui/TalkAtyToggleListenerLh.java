/*
 * Click handler that passes TalkAty's slotButton6 and slotNumber6, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLh implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLh(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton6, talkAty.slotNumber6);
	}
}
