/*
 * On dialog confirmation, clears TalkAty's static selectedNumbers list, then exits the app through
 * CommonUtils with the bound activity.
 */
package com.brinofen.sxy.ui;

final class ClearSelectionCallback implements com.brinofen.sxy.core.TipDialogCallback {
    final TalkPersonAty aty;

    ClearSelectionCallback(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onConfirm() {
        if (TalkAty.selectedNumbers != null) {
            TalkAty.selectedNumbers = null;
        }
        com.brinofen.sxy.core.CommonUtils.exitApp(aty);
    }
}
