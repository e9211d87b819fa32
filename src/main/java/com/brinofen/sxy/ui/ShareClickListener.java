/*
 * Click handler on the center screen that opens the share dialog activity with request code 0, so
 * its outcome returns to CenterAty's result handling.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    ShareClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, Dialog_Center_Share.class);
        activity.startActivityForResult(intent, 0);
    }
}
