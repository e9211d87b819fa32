package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLg implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLg(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton5 with pendingValue21 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton5, talkAty.pendingValue21);
	}
}
