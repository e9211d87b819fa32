/*
 * Reacts to a status string in the message bundle. "0" closes the rename screen with result code 3
 * and the group id; "1" and any other value leave the screen open.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class UpdateNameHandler extends Handler {

	private final MyGroupEditUpdateNameAty activity;

	UpdateNameHandler(MyGroupEditUpdateNameAty aty) {
		this.activity = aty;
	}

	@Override
	public void handleMessage(Message msg) {
		String message = msg.getData().getString("status");
		if (message.equals("0")) {
			Intent intent = new Intent();
			intent.putExtra("id", activity.groupId);
			activity.setResult(3, intent);
			activity.finish();
		} else if (message.equals("1")) {

		}
	}
}
