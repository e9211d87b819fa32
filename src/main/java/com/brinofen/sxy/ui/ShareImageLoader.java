/*
 * Pool task that downloads the image at CommonUtils.shareImageUrl into the shared shareBitmap.
 * When the download yields null, it falls back to the bundled share drawable.
 */
package com.brinofen.sxy.ui;

import android.graphics.BitmapFactory;

import app.task.BaseTask;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

final class ShareImageLoader extends BaseTask {
    final Center_Favorable favorable;

    private ShareImageLoader(Center_Favorable center_favorable) {
        super();
        favorable = center_favorable;
    }

    /**
     * The byte parameter is ignored; it only reaches this package-visible constructor instead of
     * the private one.
     */
    ShareImageLoader(Center_Favorable center_favorable, byte byte0) {
        this(center_favorable);
    }

    @Override
    public final void run() {
        CommonUtils.shareBitmap = CommonUtils.downloadBitmap(CommonUtils.shareImageUrl);
        if(CommonUtils.shareBitmap == null)
            CommonUtils.shareBitmap = BitmapFactory.decodeResource(favorable.getResources(), R.drawable.share);
    }
}
