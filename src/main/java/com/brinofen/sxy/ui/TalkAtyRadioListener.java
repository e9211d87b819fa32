/*
 * Shows the TalkAty tab that matches the clicked radio button's id. The input and group buttons
 * are also reported to UserActionCollector under a string resource label, while the person button
 * is not, and other ids do nothing.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

/**
 * TalkAty 中各个"单选钮"的监听器
 */
final class TalkAtyRadioListener implements View.OnClickListener {
	final TalkAty talkAty;

	TalkAtyRadioListener(TalkAty talkAty0) {
		this.talkAty = talkAty0;
	}

	@Override
	public final void onClick(final View view) {
		final UserActionCollector collector = new UserActionCollector();
		switch (view.getId()) {
		case R.id.rbtn_input:
			collector.collect(talkAty, talkAty.getResources().getString(R.string.CAINPUT));
			talkAty.showTab(R.id.rbtn_input);
			break;

		case R.id.rbtn_person:
			talkAty.showTab(R.id.rbtn_person);
			break;

		case R.id.rbtn_qunzu:
			collector.collect(talkAty, talkAty.getResources().getString(R.string.CAGROUP));
			talkAty.showTab(R.id.rbtn_qunzu);
			break;
		}
	}
}
