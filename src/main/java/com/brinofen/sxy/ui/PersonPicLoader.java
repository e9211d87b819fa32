/*
 * Downloads the avatar from CommonUtils.headPicUrl into the static CommonUtils.avatar on a task
 * thread. On success it sends a message with what 1 to the owner's searchHandler. If the download
 * returns null, it falls back to the bundled drawable and sends no message.
 */
package com.brinofen.sxy.ui;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import app.task.BaseTask;

/**
 * 异步加载头像
 */
final class PersonPicLoader extends BaseTask {
	/**
	 * @param aty TalkPersonAty
	 */
	private PersonPicLoader(TalkPersonAty aty) {
		owner = aty;
	}

	/**
	 * The byte argument is ignored; it only gives callers in the package a constructor apart from
	 * the private one.
	 */
	PersonPicLoader(TalkPersonAty aty, byte unused) {
		this(aty);
	}

	/**
	 * 异步加载头像
	 */
	@Override
	public final void run() {
		CommonUtils.avatar = CommonUtils.downloadBitmap(CommonUtils.headPicUrl);
		if (CommonUtils.avatar != null) {
			Message msg = new Message();
			msg.what = 1;
			owner.searchHandler.sendMessage(msg);
		} else {
			CommonUtils.avatar = BitmapFactory.decodeResource(owner.getResources(), R.drawable.personnaldata_pic);
		}
	}

	/** 联系人页面 **/
	private final TalkPersonAty owner;
}
