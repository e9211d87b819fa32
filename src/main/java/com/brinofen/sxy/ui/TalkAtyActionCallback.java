/*
 * Confirm handler for a TalkAty tip dialog; confirming calls CommonUtils.exitApp with TalkAty.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class TalkAtyActionCallback implements TipDialogCallback {
	final TalkAty talkAty;

	TalkAtyActionCallback(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onConfirm() {
		CommonUtils.exitApp(talkAty);
	}
}
