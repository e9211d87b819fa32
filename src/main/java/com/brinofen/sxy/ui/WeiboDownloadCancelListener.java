/*
 * Shows a short toast over the share dialog, using the weibosdk_demo_cancel_download_weibo string,
 * when its a() callback fires; it changes no state.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.R;

final class WeiboDownloadCancelListener implements com.sina.weibo.sdk.api.a.f {
    final Dialog_Center_Share dialog;

    WeiboDownloadCancelListener(Dialog_Center_Share dialog_center_share) {
        super();
        dialog = dialog_center_share;
    }

    @Override
    public final void a() {
        Toast.makeText(dialog, R.string.weibosdk_demo_cancel_download_weibo, Toast.LENGTH_SHORT).show();
    }
}
