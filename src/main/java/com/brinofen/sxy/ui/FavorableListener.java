/*
 * Implements TipDialogListener for Center_Favorable; it keeps only the activity reference and adds
 * no behaviour.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class FavorableListener implements TipDialogListener {
    final Center_Favorable favorable;

    FavorableListener(Center_Favorable center_favorable) {
        favorable = center_favorable;
    }
}
