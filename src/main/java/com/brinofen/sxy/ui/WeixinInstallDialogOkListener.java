/*
 * Holds a WeixinShareClickListener for the OK choice of the TipDialog shown when wxApi.a() returns
 * false.
 */
package com.brinofen.sxy.ui;

final class WeixinInstallDialogOkListener implements com.brinofen.sxy.core.TipDialogListener {
    final WeixinShareClickListener listener;

    WeixinInstallDialogOkListener(WeixinShareClickListener weixinshareclicklistener) {
        super();
        listener = weixinshareclicklistener;
    }
}
