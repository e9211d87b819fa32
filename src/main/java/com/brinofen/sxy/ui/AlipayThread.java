/*
 * Runs the Alipay SDK call for one encoded order off the UI thread. Afterwards it posts message 3
 * to the pay activity's handler, so PayHandler requests a fresh balance once that call has
 * returned.
 */
package com.brinofen.sxy.ui;

import android.os.Message;

final class AlipayThread extends Thread {
    final PayHandler handler;
    private final String payOrder;

    AlipayThread(PayHandler handler, String payOrder) {
        this.handler = handler;
        this.payOrder = payOrder;
    }

    public final void run() {
        com.alipay.android.app.sdk.a_2 alipay = new com.alipay.android.app.sdk.a_2(handler.payAty, handler.payAty.handler);
        alipay.a(payOrder);
        Message msg = new Message();
        msg.what = 3;
        handler.payAty.handler.sendMessage(msg);
    }
}
