/*
 * Handles the back control on the registration screen.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.core.PreferenceHelper;

final class RegisterBackClickListener implements View.OnClickListener {

	final RegisterAty registerActivity;

	RegisterBackClickListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onClick(View view) {
		// On first run the register activity stays open, is stored in
		// IconferenceApplication.talkingActivity, and LoginBackAty is started; otherwise the
		// register screen just finishes.
		if (PreferenceHelper.getInstance().isFirstRun(registerActivity)) {
			IconferenceApplication.talkingActivity = registerActivity;
			Intent loginback = new Intent(registerActivity,
					LoginBackAty.class);
			registerActivity.startActivity(loginback);
		} else {
			registerActivity.finish();
		}
	}
}
