/*
 * Runs a 30-second countdown in one-second ticks that keeps RegisterAty's code button disabled and
 * shows the remaining seconds, then restores the button and agreeHintText.
 */
package com.brinofen.sxy.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.brinofen.sxy.R;

final class VerifyCodeTimer extends CountDownTimer {
	final RegisterAty owner;
	public VerifyCodeTimer(final RegisterAty paramRegisterAty) {
		super(30000, 1000);
		owner = paramRegisterAty;
	}

	/** @see CountDownTimer#onFinish() */
	@Override
	public final void onFinish() {
		owner.getNoteButton.setBackgroundResource(R.drawable.icon_regist_send);
		owner.getNoteButton.setText("获取验证码");
		owner.getNoteButton.setClickable(true);
		owner.agreeHintText.setVisibility(View.VISIBLE);
	}
	/** @see CountDownTimer#onTick(long) */
	@Override
	public final void onTick(final long paramLong) {
		owner.getNoteButton.setBackgroundResource(R.drawable.icon_regist_send30);
		// Integer division gives whole seconds; for example, 29500 ms left reads as 29.
		owner.getNoteButton.setText(paramLong / 1000 + "秒后重发");
		owner.getNoteButton.setClickable(false);
		owner.agreeHintText.setVisibility(View.INVISIBLE);
	}
	
}
