/*
 * Puts focus on the search field and toggles the soft keyboard.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputClickListener implements View.OnClickListener {
    final TalkPersonAty aty;

    InputClickListener(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onClick(View v) {
        aty.searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED shows the keyboard even if the user has not focused text. HIDE_IMPLICIT_ONLY
        // governs hiding.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
