package com.brinofen.sxy;

import android.content.Intent;

/**
 * After 300 ms brings the app to the front through CatchActivity, started from the receiver's
 * context (NEW_TASK is required outside an activity).
 */
final class RoomExitTask implements Runnable {
	private final TelephoneBroadcastReceiver receiver;

	RoomExitTask(TelephoneBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setClass(receiver.context, CatchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		receiver.context.startActivity(intent);
	}
}
