/*
 * TipDialogListener that keeps a reference to its MyGroupAty and defines no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class MyGroupActivityListener implements
        TipDialogListener {
    final MyGroupAty              myGroupAty;

    MyGroupActivityListener(MyGroupAty aty) {
        myGroupAty = aty;
    }

}
