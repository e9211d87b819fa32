/*
 * Holds MainAty for a VoiceCodeDialogCallback; it declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.VoiceCodeDialogCallback;

final class MainStateListener implements VoiceCodeDialogCallback {

	final MainAty mainAty;

	MainStateListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

}
