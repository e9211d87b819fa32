/*
 * Tip dialog callback for CenterAty: confirming passes the center activity to CommonUtils.exitApp.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class CenterRefreshCallback implements TipDialogCallback {
    final CenterAty activity;

    CenterRefreshCallback(CenterAty centeraty) {
        activity = centeraty;
    }

    @Override
    public final void onConfirm() {
        CommonUtils.exitApp(activity);
    }
}
