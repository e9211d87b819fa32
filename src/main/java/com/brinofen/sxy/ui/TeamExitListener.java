/*
 * When exit is confirmed, clears TalkAty.selectedNumbers and stops NetworkStateService through the
 * team screen, then finishes that screen.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;

import com.brinofen.sxy.core.TipDialogCallback;
import com.brinofen.sxy.http.NetworkStateService;

/**
 * 退出会议确认框监听器 
 */
final class TeamExitListener implements TipDialogCallback {
// CHECKSTYLE:OFF

	/**
	 * 
	 * 退出会议确认框监听器 
	 */
	TeamExitListener(TalkPersonTeamAty aty) {
		owner = aty;
	}

	/**
	 * 直接退出
	 */
	@Override
	public final void onConfirm() {
		if (TalkAty.selectedNumbers != null) {
			TalkAty.selectedNumbers = null;
		}
		// 关闭网络服务
		NetworkStateService service = new NetworkStateService();
		// onDestroy is invoked on the instance created on the previous line; the service itself is
		// stopped separately by the stopService call.
		service.onDestroy();
		Intent it = new Intent();
		it.setClass(owner, NetworkStateService.class);
		owner.stopService(it);
		owner.finish();
	}

	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
// CHECKSTYLE:ON
}
