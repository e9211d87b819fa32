/*
 * Parses the server reply that lists a booked meeting's members and loads it into
 * AppointmentChangeAty. It first dismisses the shared progress dialogs. On errorcode "0" it walks
 * member_list, filling the displayed lists (addedNames/addedNums) and the selected lists
 * (memberNames/memberNums), then refreshes the adapter and the head count. Any other code shows
 * errormessage as a toast.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加参会人员的页面内容
 * 
 */
final class AppointmentChangeResponseListener implements ResultCallback {
	final AppointmentChangeAty activity;

	AppointmentChangeResponseListener(AppointmentChangeAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(String responseStr) {
		Log.d("responseStr","responseStr--"+responseStr);
		CommonUtils.dismissDialogs();
		try {
			JSONObject json = new JSONObject(responseStr);
			@SuppressWarnings("unused")
			String transactionid = json.getString("transactionid");
			String errorCode = json.getString("errorcode");
			String errorMessage = json.getString("errormessage");
			if ("0".equals(errorCode)) {

				// member_list is read as a string and parsed again, so a missing or malformed
				// value throws JSONException, which is only logged.
				JSONArray memberArray = new JSONArray(json.getString("member_list"));

				for (int index = 0; index < memberArray.length(); index++) {
					JSONObject member = memberArray.getJSONObject(index);
					String name = member.getString("name");
					String mobile = member.getString("mobile");
					// The operator's entry is placed at index 0 of the displayed lists, which
					// MemberItemClickListener treats as the host row that cannot be unchecked.
					if (mobile.equals(CommonUtils.operator)) {
						activity.addedNames.add(0,name);
						activity.addedNums.add(0,mobile);
						activity.memberNums.add(0,mobile);
						activity.memberNames.add(0,name);
					} else {
					activity.addedNames.add(name);
					activity.addedNums.add(mobile);
					activity.memberNums.add(0,mobile);
					activity.memberNames.add(0,name);
					}
					activity.memberAdapter = new PersonAddAdapter(activity.addedNames,activity.addedNums, activity);
					activity.memberListView.setAdapter(activity.memberAdapter);
					activity.memberCountText.setText(activity.memberNums.size()+"人");
				}

			} else {
				Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("responseStr", "failed to parse member list", e);
		}
	}
}
