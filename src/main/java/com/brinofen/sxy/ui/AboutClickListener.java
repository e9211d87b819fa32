/*
 * Click handler for the center screen that opens the about screen with a plain startActivity, so
 * no result comes back to CenterAty.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    AboutClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AboutAty.class);
        activity.startActivity(intent);
    }
}
