/*
 * Refreshes the avatar whenever a message arrives, ignoring its contents. It saves
 * CommonUtils.avatar, loads it into TalkAty's center image, and records the current head picture
 * URL. That lets UserInfoResponseCallback load the cached file instead of downloading again.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;

final class MainRefreshHandler extends Handler {
	final MainAty mainAty;

	MainRefreshHandler(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void handleMessage(Message msg) {
		CommonUtils.saveFaceBitmap(CommonUtils.avatar);
		CommonUtils.loadFaceImage(mainAty, TalkAty.centerImage);
		PreferenceHelper.getInstance().setIconFace(mainAty,
				CommonUtils.headPicUrl);
	}

}
