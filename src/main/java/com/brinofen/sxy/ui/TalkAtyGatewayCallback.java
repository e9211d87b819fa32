/*
 * TipDialogListener tied to TalkAty; it keeps the activity reference and declares no methods.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class TalkAtyGatewayCallback implements TipDialogListener {
	final TalkAty talkAty;

	TalkAtyGatewayCallback(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}
}
