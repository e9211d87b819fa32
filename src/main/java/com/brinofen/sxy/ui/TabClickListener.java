/*
 * Routes taps on the bottom tab bar to MainAty.selectTab with the tapped view's id; the
 * sweepstakes tab records a user action first, and unknown ids do nothing.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

/**
 * 点击底部切换条按钮的监听器
 */
final class TabClickListener implements View.OnClickListener {
	final MainAty mainAty;

	TabClickListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onClick(View view) {
		// Created on every tap but used only in the sweepstakes case.
		final UserActionCollector collector = new UserActionCollector();
		switch (view.getId()) {
		case R.id.tab_dialer_container:
			mainAty.selectTab(R.id.tab_dialer_container);
			break;
		case R.id.tab_contacts_container:
			mainAty.selectTab(R.id.tab_contacts_container);
			break;
		case R.id.tab_settings_container:
			mainAty.selectTab(R.id.tab_settings_container);
			break;
		case R.id.tab_sweepstakes:
			// Recorded before the tab switches, using a string resource as the action label.
			collector.collect(
					mainAty,
					mainAty.getResources()
							.getString(R.string.CAHQYYYZM));
			mainAty.selectTab(R.id.tab_sweepstakes);
			break;
		case R.id.tab_settings_container2:
			mainAty.selectTab(R.id.tab_settings_container2);
			break;
		default:
			break;
		}
	}
}
