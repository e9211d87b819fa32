/*
 * Shows a VoiceCodeDialog on the registration screen with a title, a message, the CommonUtils
 * service phone and an instruction line. VoiceCodeRequestListener is handed over as the callback
 * that sends the voice-code request.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.VoiceCodeDialog;

final class VoiceCodeClickListener implements View.OnClickListener {

	final RegisterAty registerActivity;

	VoiceCodeClickListener(RegisterAty registeractivity) {
		registerActivity = registeractivity;
	}

	@Override
	public final void onClick(View view) {
		new VoiceCodeDialog(registerActivity, new VoiceCodeDialogListener(this), new VoiceCodeRequestListener(this), "语音验证码", "您将接到我们的电话",
				CommonUtils.servicePhone, "请接听并记录验证码").show();
	}
}
