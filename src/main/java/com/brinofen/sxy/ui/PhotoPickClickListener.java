/*
 * Opens the Dialog_Personaldata_Photo screen from the personal-data activity with request code 0,
 * so its result returns through that activity's result handling.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class PhotoPickClickListener implements View.OnClickListener {

	final PersonalDataAty personalDataActivity;

	PhotoPickClickListener(PersonalDataAty personaldataactivity) {
		personalDataActivity = personaldataactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent photoPickerIntent = new Intent(personalDataActivity,
				Dialog_Personaldata_Photo.class);
		personalDataActivity.startActivityForResult(
				photoPickerIntent,
				0);
	}
}
