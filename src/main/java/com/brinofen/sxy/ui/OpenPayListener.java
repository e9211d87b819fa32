/*
 * Click handler in TalkAty that starts PayAty with request code 0, so its result returns to
 * TalkAty's onActivityResult.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class OpenPayListener implements View.OnClickListener {
	final TalkAty talkAty;

	OpenPayListener(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent(talkAty, PayAty.class);
		talkAty.startActivityForResult(intent, 0);
	}
}
