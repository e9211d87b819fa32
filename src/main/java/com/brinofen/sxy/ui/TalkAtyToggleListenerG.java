package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerG implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerG(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton14 with pendingValue30 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton14, talkAty.pendingValue30);
	}
}
