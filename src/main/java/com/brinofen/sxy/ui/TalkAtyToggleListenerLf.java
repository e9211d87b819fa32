package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLf implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLf(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton4 with pendingValue20 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton4, talkAty.pendingValue20);
	}
}
