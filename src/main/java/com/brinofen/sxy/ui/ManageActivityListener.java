/*
 * TipDialogListener that holds its ManageAty and defines no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class ManageActivityListener implements TipDialogListener {
    final ManageAty              manageAty;

    ManageActivityListener( ManageAty aty) {
        manageAty = aty;
    }

}
