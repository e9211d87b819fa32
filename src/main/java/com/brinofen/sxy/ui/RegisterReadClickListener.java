/*
 * Opens RegisterReadAty over the registration screen with startActivity, so no result comes back
 * and the register screen stays in the stack.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class RegisterReadClickListener implements View.OnClickListener {

	final RegisterAty registerActivity;

	RegisterReadClickListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(registerActivity,
				RegisterReadAty.class);
		registerActivity.startActivity(intent);
	}
}
