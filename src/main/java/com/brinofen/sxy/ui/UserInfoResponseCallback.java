/*
 * Handles the user info reply for MainAty. On success it copies the profile fields into
 * CommonUtils and shows the nickname and balance in TalkAty, then settles the avatar. An empty
 * head_pic_url gives the built-in picture, and a URL matching the saved one with a cached file
 * loads locally. Any other case downloads on the thread pool; server errors show a toast, and
 * parse errors are only logged.
 */
package com.brinofen.sxy.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.ResultCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.ThreadPoolManager;

final class UserInfoResponseCallback implements ResultCallback {

	final MainAty mainAty;

	UserInfoResponseCallback(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onResult(String responseStr) {
		Log.d("responseStr", "responseStr--" + responseStr);
		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			jsonObject.getString("transactionid");
			String errorcode = jsonObject.getString("errorcode");
			String errormessage = jsonObject.getString("errormessage");
			if ("0".equals(errorcode)) {
				// getString throws on the first missing key, leaving fields read before it updated
				// and the rest unchanged.
				CommonUtils.nickname = jsonObject.getString("nickname");
				CommonUtils.sex = jsonObject.getString("gender");
				CommonUtils.birthday = jsonObject.getString("birthdate");
				CommonUtils.career = jsonObject.getString("career");
				CommonUtils.balance = jsonObject.getString("balance");
				CommonUtils.area = jsonObject.getString("area");
				CommonUtils.firstShare = jsonObject.getString("firstshare");
				CommonUtils.headPicUrl = jsonObject
						.getString("head_pic_url");

				TalkAty.nameText.setText(CommonUtils.nickname);
				TalkAty.moneyText.setText(CommonUtils.balance);

				// faceImagePath is the local avatar cache checked before deciding to download.
				File file = new File(CommonUtils.faceImagePath);

				// Without a picture URL, the bundled default is shown and kept as the bitmap, and
				// "" is saved as the known face URL.
				if ("".equals(CommonUtils.headPicUrl)) {
					TalkAty.centerImage
							.setBackgroundResource(R.drawable.personnaldata_pic);
					CommonUtils.avatar = BitmapFactory.decodeResource(
							mainAty.getResources(), R.drawable.personnaldata_pic);
					PreferenceHelper.getInstance().setIconFace(mainAty,
							CommonUtils.headPicUrl);
				} else {
					String faceUrl = PreferenceHelper.getInstance()
							.getIconFace(mainAty);
					// Example: the saved URL equals the new one and the file exists, so it loads
					// locally with no network. The same URL with a deleted file downloads again,
					// and a changed URL always downloads.
					if (faceUrl.equals(CommonUtils.headPicUrl)) {
						if (file.exists()) {
							CommonUtils.loadFaceImage(mainAty,
									TalkAty.centerImage);
						} else {
							// The download runs on the shared thread pool, off the calling thread.
							ThreadPoolManager.getInstance().execute(
									new AvatarDownloadTask(mainAty));
						}
					} else {
						ThreadPoolManager.getInstance().execute(
								new AvatarDownloadTask(mainAty));
					}
				}
			} else {
				Toast.makeText(mainAty, errormessage, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
