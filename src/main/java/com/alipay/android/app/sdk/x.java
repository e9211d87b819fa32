/*
 * Positive-button listener for the confirm dialog in u: a click confirms the held JsResult, so
 * confirm() returns true.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class x implements DialogInterface.OnClickListener {
    final u a;
    private final JsResult b;

    x(u client, JsResult result) {
        this.a = client;
        this.b = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.b.confirm();
    }
}
