/*
 * On a task thread, calls the contact screen's bindAdapter and then sends refreshHandler a message
 * whose bundle holds "result" "1".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;

import app.task.BaseTask;

/**
 * 异步结果处理
 */
final class TalkResultSender extends BaseTask {
	/**
	 * @param aty TalkPersonAty
	 */
	private TalkResultSender(TalkPersonAty aty) {
		owner = aty;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	TalkResultSender(TalkPersonAty aty, byte unused) {
		this(aty);
	}

	/**
	 * 异步结果处理
	 */
	@Override
	public final void run() {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putString("result", "1");
		// bindAdapter runs on the task's thread, before the message is sent.
		owner.bindAdapter();
		msg.setData(bd);
		owner.refreshHandler.sendMessage(msg);
	}

	/** 联系人页面 **/
	private final TalkPersonAty owner;
}
