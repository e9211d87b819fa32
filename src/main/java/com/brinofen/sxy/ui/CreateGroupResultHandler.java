/*
 * Receives a message carrying a "status" string. For "0" it hands the group name back to the
 * caller of HistoryCreateGroup with result code 20 and finishes the activity; for "1" it does
 * nothing.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class CreateGroupResultHandler extends Handler {
	final HistoryCreateGroup owner;

	CreateGroupResultHandler(HistoryCreateGroup historycreategroup) {
		this.owner = historycreategroup;
	}

	public final void handleMessage(Message msg) {

		final String result = msg.getData().getString("status");
		if (result.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("huiqunname", this.owner.groupNumbers);
			this.owner.setResult(20, intent);
			this.owner.finish();
		} else if (result.equals("1")) {

		}
	}
}
