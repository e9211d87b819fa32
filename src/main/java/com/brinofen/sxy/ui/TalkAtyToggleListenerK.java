package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerK implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerK(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton17 with pendingValue33 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton17, talkAty.pendingValue33);
	}
}
