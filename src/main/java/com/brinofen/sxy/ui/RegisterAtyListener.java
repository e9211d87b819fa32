/*
 * Binds a TipDialogListener to its RegisterAty and declares nothing beyond the owner field and
 * constructor.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class RegisterAtyListener implements TipDialogListener {
	final RegisterAty owner;
	RegisterAtyListener(final RegisterAty paramRegisterAty) {
		owner = paramRegisterAty;
	}
}
