/*
 * Handles the voice-code dialog's OK button. It calls confirmCallback.onDone while the dialog is
 * still showing, then dismisses it.
 */
package com.brinofen.sxy.core;

import android.view.View;

/**
 * 语音验证码对话框确定点击监听器
 *
 */
final class VoiceCodeDialogOkListener implements View.OnClickListener {

    final VoiceCodeDialog dialog;

    VoiceCodeDialogOkListener(VoiceCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.confirmCallback.onDone();
        dialog.dismiss();
    }

}
