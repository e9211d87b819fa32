/*
 * Opens the RegisterReadAty screen from AboutAty whenever the attached view is clicked, using the
 * activity as context.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class AboutReadClickListener implements View.OnClickListener {
	final AboutAty activity;

	AboutReadClickListener(AboutAty aboutAty) {
		activity = aboutAty;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, RegisterReadAty.class);
		activity.startActivity(intent);
	}
}
