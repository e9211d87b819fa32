package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLe implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLe(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton3 with pendingValue19 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton3, talkAty.pendingValue19);
	}
}
