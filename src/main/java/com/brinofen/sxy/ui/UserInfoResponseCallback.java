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
				CommonUtils.roomName = jsonObject.getString("nickname");
				CommonUtils.roomEndTime = jsonObject.getString("gender");
				CommonUtils.roomHost = jsonObject.getString("birthdate");
				CommonUtils.roomNote = jsonObject.getString("career");
				CommonUtils.hostPhone = jsonObject.getString("balance");
				CommonUtils.roomNumber = jsonObject.getString("area");
				CommonUtils.roomPassword = jsonObject.getString("firstshare");
				CommonUtils.roomStartTime = jsonObject
						.getString("head_pic_url");

				TalkAty.nameText.setText(CommonUtils.roomName);
				TalkAty.moneyText.setText(CommonUtils.hostPhone);

				File file = new File(CommonUtils.faceImagePath);

				if ("".equals(CommonUtils.roomStartTime)) {
					TalkAty.centerImage
							.setBackgroundResource(R.drawable.personnaldata_pic);
					CommonUtils.avatar = BitmapFactory.decodeResource(
							mainAty.getResources(), R.drawable.personnaldata_pic);
					PreferenceHelper.getInstance().setIconFace(mainAty,
							CommonUtils.roomStartTime);
				} else {
					String faceUrl = PreferenceHelper.getInstance()
							.getIconFace(mainAty);
					if (faceUrl.equals(CommonUtils.roomStartTime)) {
						if (file.exists()) {
							CommonUtils.loadFaceImage(mainAty,
									TalkAty.centerImage);
						} else {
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
