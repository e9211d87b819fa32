/*
 * Click handler on the center screen that opens the personal data screen with request code 0, so
 * CenterAty receives its result when it closes.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class PersonalDataClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    PersonalDataClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, PersonalDataAty.class);
        activity.startActivityForResult(intent, 0);
    }
}
