/*
 * Confirming the end-of-meeting dialog sets result code 11 on the meeting screen, shows a toast
 * and finishes it.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.TipDialogCallback;

/**
 * 会议结束监听器
 */
final class MeetingEndListener implements TipDialogCallback {

	MeetingEndListener(TalkingRoomAty owner1) {
		owner = owner1;
	}

	/**
	 * 直接退出
	 */
	@Override
	public final void onConfirm() {
		// The result is set before finish so the caller receives code 11.
		owner.setResult(11);
		Toast.makeText(owner, "会议结束", Toast.LENGTH_SHORT).show();
		owner.finish();
	}
	
	private final TalkingRoomAty owner;
}
