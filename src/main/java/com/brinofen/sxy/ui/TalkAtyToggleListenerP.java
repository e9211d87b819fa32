package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerP implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerP(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton22 with pendingValue38 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton22, talkAty.pendingValue38);
	}
}
