/*
 * Click handler that finishes the MyGroupEditAty it holds, closing the group edit screen.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class EditGroupCloseListener implements View.OnClickListener {
    final MyGroupEditAty              editAty;

    EditGroupCloseListener( MyGroupEditAty aty) {
        editAty = aty;
    }

    @Override
    public final void onClick(View v){
        editAty.finish();
    }

}
