/*
 * Positive-button listener for the prompt dialog in u: a click calls confirm() on the held
 * JsPromptResult without passing any text.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class z implements DialogInterface.OnClickListener {
    final u a;
    private final JsPromptResult b;

    z(u client, JsPromptResult result) {
        this.a = client;
        this.b = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.b.confirm();
    }
}
