/*
 * Click handler on the center screen that logs a user action named by a string resource through
 * UserActionCollector. It then starts the password change screen with request code 0, so CenterAty
 * gets its result.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

final class AlterPasswordClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    AlterPasswordClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        (new UserActionCollector()).collect(activity, activity.getResources().getString(R.string.CAXGMM));
        Intent intent = new Intent(activity, AlterPasswordAty.class);
        activity.startActivityForResult(intent, 0);
    }
}
