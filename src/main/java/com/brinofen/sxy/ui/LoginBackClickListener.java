/*
 * Opens LoginBackAty from the login screen, first registering this LoginAty as the application's
 * talkingActivity so a successful login-back can finish it.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.IconferenceApplication;

final class LoginBackClickListener implements android.view.View.OnClickListener {
    final LoginAty activity;

    LoginBackClickListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onClick(View view)
    {
        IconferenceApplication.talkingActivity = activity;
        Intent intent = new Intent(activity, LoginBackAty.class);
        activity.startActivity(intent);
    }

}
