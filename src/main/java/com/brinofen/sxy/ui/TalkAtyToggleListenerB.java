package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerB implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerB(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton9 with pendingValue25 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton9, talkAty.pendingValue25);
	}
}
