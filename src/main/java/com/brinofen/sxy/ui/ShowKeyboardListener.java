/*
 * Focuses the manual-add screen's name field on click and asks InputMethodManager to toggle the
 * soft keyboard.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Click on the name field triggers focus and shows the soft keyboard. */
final class ShowKeyboardListener implements View.OnClickListener {
    final NewTalkChoosePersonAddAty activity;

    ShowKeyboardListener(NewTalkChoosePersonAddAty a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.nameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Being a toggle, this closes the keyboard if it is already open rather than keeping it
        // shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
