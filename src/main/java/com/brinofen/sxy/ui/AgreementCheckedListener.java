/*
 * Listens for check changes on the registration agreement box and applies the box's current state
 * back onto it.
 */
package com.brinofen.sxy.ui;

import android.widget.CompoundButton;

final class AgreementCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final RegisterAty registerActivity;

	AgreementCheckedListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		// The state is read from agreeCheckBox itself rather than from the flag argument.
		if (registerActivity.agreeCheckBox.isChecked()) {
			registerActivity.agreeCheckBox.setChecked(true);
		} else {
			registerActivity.agreeCheckBox.setChecked(false);
		}
	}
}
