package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerLc implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerLc(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton1 with pendingValue17 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton1, talkAty.pendingValue17);
	}
}
