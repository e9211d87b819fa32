/*
 * Implements TipDialogListener for CenterAty; it holds only the activity reference and adds no
 * behaviour.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class CenterShareListener implements TipDialogListener {
    final CenterAty activity;

    CenterShareListener(CenterAty centeraty) {
        activity = centeraty;
    }
}
