/*
 * Opens Center_PersonaData_Work from the personal-data activity with request code 0 and no extras,
 * so its result returns through that activity's result handling.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class WorkEditClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	WorkEditClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent workIntent = new Intent(personalDataActivity,
				Center_PersonaData_Work.class);
		personalDataActivity
				.startActivityForResult(
						workIntent,
						0);
	}
}
