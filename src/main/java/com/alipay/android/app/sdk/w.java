/*
 * Negative-button listener for the alert dialog in u: a click cancels the held JsResult, which
 * ends the page's alert() call.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class w implements DialogInterface.OnClickListener {
    final u a;
    private final JsResult b;

    w(u client, JsResult result) {
        this.a = client;
        this.b = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.b.cancel();
    }
}
