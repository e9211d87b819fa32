/*
 * On a message whose data bundle has "result" equal to "1", binds the group adapter on the team
 * screen; other values are ignored.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 群组结果信息处理
 */
final class ResultHandler extends Handler {

	/**
	 * 
	 * 群组结果信息处理
	 */
	ResultHandler(TalkPersonTeamAty owner1) {
		owner = owner1;
	}

// CHECKSTYLE:OFF
	/**
	 * 处理结果消息，成功时绑定群组适配器
	 * @param msg Message
	 */
	@Override
	public final void handleMessage(Message msg) {
		Bundle bd = msg.getData();
		// The bundle must carry "result"; a missing key gives null and the equals call throws.
		String result = bd.getString("result");
		if (result.equals("1")) {
			owner.bindGroupAdapter();
		}
	}
// CHECKSTYLE:ON

	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
