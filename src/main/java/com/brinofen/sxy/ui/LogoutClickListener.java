/*
 * Logout handler for the center screen. It turns off the saved-login preference, records a user
 * action, opens the login screen and finishes the center screen, in that order.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.UserActionCollector;

final class LogoutClickListener implements android.view.View.OnClickListener {
    final CenterAty activity;

    LogoutClickListener(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onClick(View view) {
        PreferenceHelper.getInstance();
        PreferenceHelper.setSaveLogin(activity, false);
        (new UserActionCollector()).collect(activity, activity.getResources().getString(R.string.CAZXZH));
        Intent intent = new Intent(activity, LoginAty.class);
        activity.startActivity(intent);
        // Finishing after starting LoginAty leaves the login screen in place of the center screen.
        activity.finish();
    }
}
