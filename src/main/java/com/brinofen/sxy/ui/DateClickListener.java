/*
 * Opens the date picker screen for result, passing the date field's current text as "data" and
 * "type" "0".
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

/**
 * 选择会议日期监听器
 */
final class DateClickListener implements View.OnClickListener {

	/**
	 * 
	 * 选择会议日期监听器
	 */
	DateClickListener(TalkSubscribeAty owner1) {
		owner = owner1;
	}

	@Override
	public final void onClick(View v) {
		Intent dateIntent = new Intent(owner,
				Dialog_Personaldata_Date.class);
		// 传递上次选择结果数据
		dateIntent.putExtra("data", owner.dateEdit
				.getText().toString());
		dateIntent.putExtra("type", "0");
		// TimeClickListener also uses request code 0, so the owner cannot tell the two replies
		// apart by request code alone.
		owner.startActivityForResult(dateIntent, 0);
	}

	private final TalkSubscribeAty owner;
}
