/*
 * Tip dialog callback for MyGroupAty whose confirm action exits the application via
 * CommonUtils.exitApp.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

final class MyGroupRefreshCallback implements
        TipDialogCallback {
    final MyGroupAty              myGroupAty;

    MyGroupRefreshCallback(MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onConfirm() {
        CommonUtils.exitApp(myGroupAty);
    }
}
