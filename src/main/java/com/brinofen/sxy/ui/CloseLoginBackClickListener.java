/*
 * Click handler that closes the login-back screen, first clearing the application-wide
 * talkingActivity so LoginBackResponseCallback will not later finish that activity.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.IconferenceApplication;

final class CloseLoginBackClickListener implements android.view.View.OnClickListener {
    final LoginBackAty activity;

    CloseLoginBackClickListener (LoginBackAty loginbackaty)
    {
        activity = loginbackaty;
    }

    public final void onClick(View view)
    {
        if (IconferenceApplication.talkingActivity != null)
        {
            IconferenceApplication.talkingActivity = null;
        }
        activity.finish();
    }

}
