/*
 * Opens Dialog_Personaldata_Name with the name now shown passed as "name". It uses request code 0,
 * the same code the other personal-data editors use, so the code alone does not tell their results
 * apart.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class NameEditClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	NameEditClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(personalDataActivity,
				Dialog_Personaldata_Name.class);
		intent.putExtra("name", personalDataActivity.nameText.getText()
				.toString());
		personalDataActivity.startActivityForResult(
				intent,
				0);
	}
}
