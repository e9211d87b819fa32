/*
 * Click handler that passes TalkAty's slotButton13 and slotNumber13, with the activity itself, to
 * TalkAty.unselectButton.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerF implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerF(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		TalkAty.unselectButton(talkAty, talkAty.slotButton13, talkAty.slotNumber13);
	}
}
