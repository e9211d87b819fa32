package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerO implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerO(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Pairs slotButton21 with pendingValue37 through the shared TalkAty.toggleSlot helper.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton21, talkAty.pendingValue37);
	}
}
