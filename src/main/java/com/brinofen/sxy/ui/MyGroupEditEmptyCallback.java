/*
 * Keeps the edit activity but declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class MyGroupEditEmptyCallback implements TipDialogListener {

	private final MyGroupEditAty activity;

	MyGroupEditEmptyCallback(MyGroupEditAty aty) {
		this.activity = aty;
	}

}
