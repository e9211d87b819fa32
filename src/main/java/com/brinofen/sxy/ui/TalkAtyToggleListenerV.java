package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerV implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerV(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton27 with pendingValue13 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton27, talkAty.pendingValue13);
	}
}
