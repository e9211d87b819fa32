package com.brinofen.sxy.ui;

import android.view.View;

final class TalkAtyToggleListenerA implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyToggleListenerA(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View paramView) {
		// Each slot button has its own listener; this one pairs slotButton8 with pendingValue24.
		TalkAty.toggleSlot(talkAty, talkAty.slotButton8, talkAty.pendingValue24);
	}
}
