package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerS implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerS(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton25 with pendingValue41 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton25, talkAty.pendingValue41);
	}
}
