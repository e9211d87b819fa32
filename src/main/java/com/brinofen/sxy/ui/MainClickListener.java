/*
 * Handles three buttons on MainAty. Cancel clears the selection through two broadcasts and hides
 * the bottom container. Next opens the confirm screen with the selected names and numbers.
 * Quickcall first asks the server whether a conference is already online, and other ids do
 * nothing.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class MainClickListener implements View.OnClickListener {

	final MainAty mainAty;

	MainClickListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// Two separate actions are broadcast, so receivers registered for either one are
			// cleared.
			Intent intent = new Intent("TalkAty.ACTION_VIEW_CLEAR");
			mainAty.sendBroadcast(intent);// 发送
			Intent intent2 = new Intent("ACTION_CLEAR");
			mainAty.sendBroadcast(intent2);
			MainAty.toggleContainer(View.GONE);
			break;
		case R.id.next:
			mainAty.prepareNext();
			Intent intent3 = new Intent(mainAty, TalkPersonAffirmNextAty.class);
			intent3.putExtra("activity", "TalkAty");
			// The static TalkAty lists are handed over as extras, in matching index order.
			intent3.putStringArrayListExtra("number", TalkAty.selectedNumbers);
			intent3.putStringArrayListExtra("name", TalkAty.selectedNames);
			mainAty.startActivity(intent3);
			break;

		case R.id.quickcall:
			JSONObject jsonObject = new JSONObject();
			try {
				String time = CommonUtils.getTimestamp();
				jsonObject.put("transactionid", time + CommonUtils.randomDigits());
				jsonObject.put("pushtime", time);
				// Same key formula as the conference creation request: MD5 of the operator, the
				// timestamp and a fixed suffix.
				jsonObject.put("key", CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
				jsonObject.put("channel", "100825");
				jsonObject.put("sessionid", CommonUtils.sessionId);
				jsonObject.put("operate", CommonUtils.operator);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// OnlineConfResponseCallback decides from the reply whether a new conference may be
			// started.
			mainAty.postRequest(mainAty, "getOnlineConf.xhtml", jsonObject, "", new OnlineConfResponseCallback(this));
			break;
		default:
			break;
		}
	}

}
