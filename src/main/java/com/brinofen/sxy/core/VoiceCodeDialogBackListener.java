/*
 * Handles the voice-code dialog's back button. It dismisses the dialog without calling either
 * callback.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 语音验证码对话框取消点击监听器
 *
 */
final class VoiceCodeDialogBackListener implements View.OnClickListener {

    final VoiceCodeDialog dialog;

    VoiceCodeDialogBackListener(VoiceCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
