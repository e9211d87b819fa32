/*
 * Opens the time picker screen for result, passing the time field's current text as "data". Unlike
 * DateClickListener, it sends no "type" extra.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

/**
 * 设置会议时间单击监听器
 */
final class TimeClickListener implements View.OnClickListener {

	/**
	 * 
	 * 设置会议时间单击监听器
	 */
	TimeClickListener(TalkSubscribeAty owner1) {
		owner = owner1;
	}

	@Override
	public final void onClick(View v) {
		Intent timeIntent = new Intent(owner,
				Dialog_Personaldata_Time.class);
		// 传递上次选择结果数据
		timeIntent.putExtra("data", owner.timeEdit
				.getText().toString());

		// Uses request code 0, the same code DateClickListener uses.
		owner.startActivityForResult(timeIntent, 0);
	}

	private final TalkSubscribeAty owner;
}
