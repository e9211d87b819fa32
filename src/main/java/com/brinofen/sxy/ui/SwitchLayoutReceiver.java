/*
 * Listens for the bottom-layout switch broadcast. It shows or hides MainAty's bottom container
 * using the int visibility in the "visible" extra. Broadcasts with another action or without that
 * extra change nothing.
 */
package com.brinofen.sxy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SwitchLayoutReceiver extends BroadcastReceiver {

	final MainAty mainAty;

	SwitchLayoutReceiver(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must match the sender's string exactly, spelling included.
		if (intent.getAction().equals("MianAty.ACTION_SWITCH_BUTTOM_LAYUOUT")) {
			if (intent.hasExtra("visible")) {
				// The GONE default is never used, because the extra's presence was checked first.
				int visible = intent.getIntExtra("visible", View.GONE);
				MainAty.toggleContainer(visible); // 切换Activity中底部Container的显示和隐藏
			}
		}
	}

}
