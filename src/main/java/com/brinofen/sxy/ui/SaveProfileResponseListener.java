/*
 * Handles the userSetting.xhtml reply for the personal-data screen. On errorcode "0" it records a
 * user action, stores the returned balance and shows a toast chosen by perfect_flag. It then
 * copies the screen's current texts into the CommonUtils profile fields and closes the screen. Any
 * other code shows the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveProfileResponseListener implements ResultCallback {

	final SaveProfileClickListener profileListener;

	SaveProfileResponseListener(
			SaveProfileClickListener saveprofilelistener) {
		profileListener = saveprofilelistener;
	}

	@Override
	public final void onResult(String response) {
		Log.d("responseStr", "responseStr--" + response);
		CommonUtils.dismissDialogs();
		try {
			JSONObject result = new JSONObject(response);
			result.getString("transactionid");
			String code = result.getString("errorcode");
			String message = result.getString("errormessage");

			if ("0".equals(code)) {
				// The action is recorded before balance, perfect_flag and perfect_des are read. A
				// success reply missing one of them is still recorded, but then lands in the catch
				// with the failure toast and no profile update.
				new UserActionCollector().collect(
						profileListener.personalDataActivity,
						profileListener.personalDataActivity.getResources().getString(R.string.CABCGXGRZL));
				String balance = result.getString("balance");
				
				String perfectFlag = result.getString("perfect_flag");
				String perfectDesc = result.getString("perfect_des");
				CommonUtils.balance = balance;
				// Flag "1" shows perfect_des, and "0" shows perfect_des unless it is empty, in
				// which case the default success text appears. Any other flag shows no toast, but
				// the save still completes.
				if ("1".equals(perfectFlag)) {
					Toast.makeText(profileListener.personalDataActivity,
							perfectDesc, Toast.LENGTH_SHORT).show();
				} else if ("0".equals(perfectFlag)) {
					if(!"".equals(perfectDesc)){						
						Toast.makeText(profileListener.personalDataActivity,
								perfectDesc, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(profileListener.personalDataActivity,
									"个人资料修改成功", Toast.LENGTH_SHORT).show();
						}
				}
				

				// The profile fields take the on-screen values, not values from the reply, and sex
				// uses the same mapping as the request.
				CommonUtils.nickname = profileListener.personalDataActivity.nameText
						.getText().toString();
				if ("男"
						.equals(profileListener.personalDataActivity.sexText
								.getText().toString())) {
					CommonUtils.sex = "1";
				} else if ("女"
						.equals(profileListener.personalDataActivity.sexText
								.getText().toString()))
					CommonUtils.sex = "2";
				else
					CommonUtils.sex = "";

				
				CommonUtils.birthday = profileListener.personalDataActivity.birthText
						.getText().toString();
				CommonUtils.area = profileListener.personalDataActivity.addressText
						.getText().toString();
				CommonUtils.career = profileListener.personalDataActivity.jobText
						.getText().toString();

				// The screen finishes only on success, so after an error the user can edit and
				// save again.
				profileListener.personalDataActivity.finish();
			} else
				Toast.makeText(profileListener.personalDataActivity, message,
						Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			Log.e("responseStr", "invalid response", e);
			Toast.makeText(profileListener.personalDataActivity,
					"个人资料修改失败", Toast.LENGTH_SHORT).show();
		}
	}
}
