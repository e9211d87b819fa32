/*
 * Replaces WebView's JavaScript alert, confirm and prompt boxes with AlertDialogs shown on the
 * owning WapPayActivity. Each handler builds a dialog titled with confirm_title and showing the
 * page's message. For alert and confirm, the positive button confirms the JsResult and the
 * negative button cancels it, through the listener classes v, w, x and y. For prompt, z handles
 * the positive button. Cancelling any of these dialogs without a button cancels the result through
 * cancelOn.
 */
package com.alipay.android.app.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinofen.sxy.R;

final class u extends WebChromeClient {
    /**
     * Owning activity, used as the context for every dialog this client builds.
     */
    final WapPayActivity a;

    /**
     * Reached only through the two-argument constructor, which is the one callers outside this
     * class can use.
     */
    private u(WapPayActivity activity) {
        this.a = activity;
    }

    // The second parameter is not used
    u(WapPayActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning true tells WebView the dialog is handled here, so one of the two buttons or
        // cancelling the dialog must resolve the result. Alert also offers cancel.
        new AlertDialog.Builder(this.a).setTitle(R.string.confirm_title).setMessage(message).setPositiveButton(R.string.ensure, new v(this, result)).setNegativeButton(R.string.cancel, new w(this, result)).setOnCancelListener(cancelOn(result)).show();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same dialog as onJsAlert, with x confirming and y cancelling, so the page's confirm()
        // call returns true or false.
        new AlertDialog.Builder(this.a).setTitle(R.string.confirm_title).setMessage(message).setPositiveButton(R.string.ensure, new x(this, result)).setNegativeButton(R.string.cancel, new y(this, result)).setOnCancelListener(cancelOn(result)).show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The dialog shows only the message, with no text field, and defaultValue is not used.
        new AlertDialog.Builder(this.a).setTitle(R.string.confirm_title).setMessage(message).setPositiveButton(R.string.ensure, new z(this, result)).setNegativeButton(R.string.cancel, new aa(this, result)).setOnCancelListener(cancelOn(result)).show();
        return true;
    }

    /**
     * Covers back-key or other cancels that bypass both buttons, so the page's script still gets
     * an answer.
     */
    private static DialogInterface.OnCancelListener cancelOn(final JsResult result) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        };
    }
}
