/*
 * Opens RegisterAty from the login screen with isExitApp set to false in the intent. LoginAty is
 * not finished, so it stays open beneath.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

final class RegisterClickListener implements android.view.View.OnClickListener {
    final LoginAty activity;

    RegisterClickListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, RegisterAty.class);
        intent.putExtra("isExitApp", false);
        activity.startActivity(intent);
    }

}
