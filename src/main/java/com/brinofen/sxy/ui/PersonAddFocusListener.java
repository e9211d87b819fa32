/*
 * Click handler that puts focus on TalkPersonAddAty's name field and asks the input method manager
 * to show the soft keyboard with SHOW_FORCED, so typing can start at once.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PersonAddFocusListener implements View.OnClickListener {
    final TalkPersonAddAty personAddAty;

    PersonAddFocusListener(TalkPersonAddAty personAddAty) {
        this.personAddAty = personAddAty;
    }

    @Override
    public final void onClick(View paramView) {
        personAddAty.nameEdit.requestFocus();
        ((InputMethodManager) personAddAty.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
