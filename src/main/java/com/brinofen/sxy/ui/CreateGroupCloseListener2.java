/*
 * Click handler that closes the MyGroupCreateAty it was built for by calling finish on it.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class CreateGroupCloseListener2 implements
        View.OnClickListener {
    final MyGroupCreateAty              createAty;

    CreateGroupCloseListener2(
            MyGroupCreateAty aty) {
        createAty = aty;
    }

    @Override
    public final void onClick(View v){
        createAty.finish();
    }

}
