/*
 * Tip dialog callback for Center_Favorable: confirming passes that activity to
 * CommonUtils.exitApp, as CenterRefreshCallback does for the center screen.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class FavorableCallback implements TipDialogCallback {
    final Center_Favorable favorable;

    FavorableCallback(Center_Favorable center_favorable) {
        favorable = center_favorable;
    }

    @Override
    public final void onConfirm() {
        CommonUtils.exitApp(favorable);
    }
}
