/*
 * Click handler on the center screen that opens the help screen with startActivity, so no result
 * comes back to CenterAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    HelpClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HelpAty.class);
        activity.startActivity(intent);
    }
}
