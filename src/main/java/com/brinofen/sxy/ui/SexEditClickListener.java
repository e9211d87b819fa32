/*
 * Opens Dialog_Personaldata_Sex with request code 0; unlike the name and birthday editors, it
 * passes no current value in the intent.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class SexEditClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	SexEditClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(personalDataActivity,
				Dialog_Personaldata_Sex.class);
		personalDataActivity.startActivityForResult(
				intent,
				0);
	}
}
