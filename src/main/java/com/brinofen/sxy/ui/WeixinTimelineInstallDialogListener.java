/*
 * Holds a WeixinTimelineShareClickListener for the OK choice of the TipDialog shown when wxApi.a()
 * returns false.
 */
package com.brinofen.sxy.ui;

final class WeixinTimelineInstallDialogListener implements com.brinofen.sxy.core.TipDialogListener {
    final WeixinTimelineShareClickListener listener;

    WeixinTimelineInstallDialogListener(WeixinTimelineShareClickListener weixintimelineshareclicklistener) {
        super();
        listener = weixintimelineshareclicklistener;
    }
}
