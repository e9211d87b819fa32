package com.brinofen.sxy.ui;

import android.content.Intent;
import android.net.Uri;

import com.brinofen.sxy.core.TipDialogCallback;

/**
 * The download button of the "WeChat is missing" dialog: opens WeChat's download page, as
 * Dialog_Center_Share does.
 */
final class FavorableShareCallback implements TipDialogCallback {
    final FavorableShareClickListener owner;

    FavorableShareCallback(FavorableShareClickListener favorablesharelistener) {
        owner = favorablesharelistener;
    }

    @Override
    public void onConfirm() {
        owner.favorable.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/")));
    }
}
