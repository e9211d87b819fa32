/*
 * Handles the server reply to an avatar upload on the personal-data screen. On errorcode "0" it
 * stores the new head picture URL globally and in preferences, then saves the uploaded bitmap. It
 * then reloads the face image on this screen and on TalkAty's static image. Any other code deletes
 * the saved face image and shows the server message.
 */
package com.brinofen.sxy.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.PreferenceHelper;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUploadResponseListener implements ResultCallback {

	private final Bitmap bitmap;

	final PersonalDataAty personalDataActivity;

	AvatarUploadResponseListener(PersonalDataAty personaldataactivity,
			Bitmap parambitmap) {
		personalDataActivity = personaldataactivity;
		bitmap = parambitmap;
	}

	@Override
	public final void onResult(String response) {
		Log.d("responseStr", "responseStr--" + response);
		CommonUtils.dismissDialogs();
		try {
			JSONObject result = new JSONObject(response);
			// The value is discarded, but getString throws when a key is missing. A reply without
			// transactionid therefore ends in the silent catch. So does a success reply without
			// perfect_flag or perfect_des, which by then has already updated the URL and
			// preference but has not saved the bitmap.
			result.getString("transactionid");
			String code = result.getString("errorcode");
			String message = result.getString("errormessage");

			if ("0".equals(code)) {
				CommonUtils.headPicUrl = result.getString("head_pic_url");
				PreferenceHelper.getInstance().setIconFace(
						personalDataActivity, CommonUtils.headPicUrl);
				result.getString("perfect_flag");
				result.getString("perfect_des");

				CommonUtils.saveFaceBitmap(bitmap);
				CommonUtils.loadFaceImage(personalDataActivity,
						personalDataActivity.headImage);
				CommonUtils.loadFaceImage(personalDataActivity,TalkAty.centerImage);
				Toast.makeText(personalDataActivity, "头像上传成功",
						Toast.LENGTH_SHORT).show();
			} else {

				CommonUtils.deleteFaceImage();
				Toast.makeText(personalDataActivity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException ex) {
			return;
		}
	}
}
