package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs after the avatar download. It caches the bitmap, shows it, and stores the picture URL (kept
 * in headPicUrl), which the next profile load compares to decide whether to download again.
 */
final class PersonRefreshHandler extends Handler {
    final TalkPersonAty aty;

    PersonRefreshHandler(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void handleMessage(Message message) {
        com.brinofen.sxy.core.CommonUtils.saveFaceBitmap(com.brinofen.sxy.core.CommonUtils.avatar);
        com.brinofen.sxy.core.CommonUtils.loadFaceImage(aty, TalkAty.centerImage);
        com.brinofen.sxy.core.PreferenceHelper.getInstance();
        com.brinofen.sxy.core.PreferenceHelper.setIconFace(aty, com.brinofen.sxy.core.CommonUtils.headPicUrl);
    }
}
