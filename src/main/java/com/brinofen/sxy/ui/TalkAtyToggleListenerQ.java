package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerQ implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerQ(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton23 with pendingValue39 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton23, talkAty.pendingValue39);
	}
}
