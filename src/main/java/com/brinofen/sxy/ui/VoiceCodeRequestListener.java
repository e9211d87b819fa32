/*
 * Sends a voice verification code request from onDone, the Callback given to VoiceCodeDialog. It
 * rereads mobileEdit into pendingTitle at that moment, so a number changed while the dialog was
 * open is the one used. It repeats the empty and 11-character checks of the SMS request and posts
 * to getCheckcode.xhtml with checkcodetype "1", handing the reply to VoiceCodeResponseListener.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class VoiceCodeRequestListener implements Callback {

	final VoiceCodeClickListener voiceClickListener;

	VoiceCodeRequestListener(VoiceCodeClickListener voicecodeclicklistener) {
		voiceClickListener = voicecodeclicklistener;
	}

	@Override
	public final void onDone() {
		voiceClickListener.registerActivity.pendingTitle = voiceClickListener.registerActivity.mobileEdit.getText().toString();

		if (voiceClickListener.registerActivity.pendingTitle.equals("")) {
			Toast.makeText(voiceClickListener.registerActivity, "请输入手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(voiceClickListener.registerActivity.pendingTitle.length()!=11){
			Toast.makeText(voiceClickListener.registerActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		JSONObject json = new JSONObject();
		try {
			final String timestamp = CommonUtils.getTimestamp();
			json.put("transactionid", timestamp + CommonUtils.randomDigits());
			json.put("pushtime", timestamp);
			json.put("key", CommonUtils.md5(voiceClickListener.registerActivity.pendingTitle
					+ timestamp + "ICONF"));
			json.put("channel", "100825");
			json.put("operate", voiceClickListener.registerActivity.pendingTitle);
			json.put("checkcodetype", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		voiceClickListener.registerActivity.postJson(voiceClickListener.registerActivity,
				"getCheckcode.xhtml", json, "", new VoiceCodeResponseListener(
						this));
	}
}
