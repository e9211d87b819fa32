/*
 * Closes progress dialogs once the SweepstakesAty WebView finishes loading a page, then calls
 * SweepstakesAty.access$000 on the owner. Both steps repeat for every later page load in that
 * view.
 */
package com.brinofen.sxy.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinofen.sxy.core.CommonUtils;

final class SweepstakesWebViewClient extends WebViewClient {
    final SweepstakesAty owner;

    SweepstakesWebViewClient(final SweepstakesAty paramSweepstakesAty) {
        owner = paramSweepstakesAty;
    }

    /** @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, String) */
    @Override
    public final void onPageFinished(final WebView view, final String url) {
        CommonUtils.dismissDialogs();
        SweepstakesAty.access$000(owner);
    }

}
