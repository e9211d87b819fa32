/*
 * Opens Dialog_Personaldata_Date with the birthday text now shown passed as "data" and a "type" of
 * "1", using request code 0 so the personal-data activity gets the result back.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class BirthdayEditClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	BirthdayEditClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(personalDataActivity,
				Dialog_Personaldata_Date.class);
		intent.putExtra("data", personalDataActivity.birthText.getText()
				.toString());
		intent.putExtra("type", "1");
		personalDataActivity.startActivityForResult(
				intent,
				0);

	}
}
