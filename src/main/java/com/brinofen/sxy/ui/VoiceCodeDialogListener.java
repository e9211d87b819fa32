/*
 * Implements VoiceCodeDialogCallback with no methods of its own, only keeping the voice-code click
 * listener that created it.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.VoiceCodeDialogCallback;

final class VoiceCodeDialogListener implements VoiceCodeDialogCallback {

	final VoiceCodeClickListener voiceClickListener;

	VoiceCodeDialogListener(VoiceCodeClickListener voicecodeclicklistener) {
		voiceClickListener = voicecodeclicklistener;
	}
}
