/*
 * Positive-button listener for the alert dialog in u: a click confirms the held JsResult, which
 * lets the page's alert() return.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class v implements DialogInterface.OnClickListener {
    final u a;
    private final JsResult b;

    v(u client, JsResult result) {
        this.a = client;
        this.b = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.b.confirm();
    }
}
