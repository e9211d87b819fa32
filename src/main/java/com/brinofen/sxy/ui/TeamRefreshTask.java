/*
 * On a task thread, calls the team screen's loadGroups and then sends uiHandler a message whose
 * bundle holds "result" "1".
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;

import app.task.BaseTask;

/**
 * 群组刷新任务
 */
final class TeamRefreshTask extends BaseTask {
	/**
	 * 异步刷新群组信息
	 */
	@Override
	public final void run() {
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putString("result", "1");
		owner.loadGroups();
		msg.setData(bd);
		// The message is sent only after loadGroups returns.
		owner.uiHandler.sendMessage(msg);
	}

	/**
	 * 
	 * @param aty
	 *            TalkPersonTeamAty
	 */
	private TeamRefreshTask(TalkPersonTeamAty aty) {
		owner = aty;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	TeamRefreshTask(TalkPersonTeamAty aty, byte unused) {
		this(aty);
	}
	
	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
