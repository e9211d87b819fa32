/*
 * Closes the push activity on click: each click logs through Logger and then finishes the
 * PushActivity it was built with.
 */
package cn.jpush.android.ui;

import android.view.View;

import cn.jpush.android.c.Logger;

final class CloseClickListener implements View.OnClickListener {

	final PushActivity activity;

	CloseClickListener(PushActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Logger.logInfo();
		activity.finish();
	}
}
