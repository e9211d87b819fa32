/*
 * Holds MainAty for a TipDialogListener; it declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class MainGenderListener implements TipDialogListener {

	final MainAty mainAty;

	MainGenderListener(MainAty mainAty) {
		super();
		this.mainAty = mainAty;
	}

}
