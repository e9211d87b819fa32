/*
 * Keeps LoginAty.rememberPassword equal to the remember checkbox, reading rememberBox.isChecked
 * rather than the callback's flag argument. LoginResponseCallback later saves this value.
 */
package com.brinofen.sxy.ui;

import android.widget.CompoundButton;

final class RememberCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener {
    final LoginAty activity;

    RememberCheckedListener (LoginAty loginaty)
    {
        activity = loginaty;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if (activity.rememberBox.isChecked())
        {
            activity.rememberPassword = true;
        } else
        {
            activity.rememberPassword = false;
        }
    }

}
