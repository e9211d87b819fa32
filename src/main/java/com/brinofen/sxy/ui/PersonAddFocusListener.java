package com.brinofen.sxy.ui;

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
        ((InputMethodManager) personAddAty.getSystemService("input_method")).toggleSoftInput(2, 1);
    }
}
