/*
 * Opens the Center_PersonaData_Address screen from the personal-data activity when the view is
 * clicked, using request code 0 so the outcome returns through that activity's result handling.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class AddressEditClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	AddressEditClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(personalDataActivity,
				Center_PersonaData_Address.class);
		personalDataActivity
				.startActivityForResult(
						intent,
						0);
	}
}
