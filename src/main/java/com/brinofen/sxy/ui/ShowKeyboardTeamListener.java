/*
 * Focuses the contact search field on click and asks InputMethodManager to toggle the soft
 * keyboard.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Click on the contact search field triggers focus and shows the soft keyboard. */
final class ShowKeyboardTeamListener implements View.OnClickListener {
    final NewTalkChoosePersonAty activity;

    ShowKeyboardTeamListener(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        // Focus comes first so that typed text goes to searchView once the keyboard appears.
        this.activity.searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
