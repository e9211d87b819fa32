package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerN implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerN(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton20 with pendingValue36 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton20, talkAty.pendingValue36);
	}
}
