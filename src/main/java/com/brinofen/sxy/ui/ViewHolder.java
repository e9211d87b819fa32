/*
 * Holds the views of one list row: the root view, name, phone and status text, and the call and
 * remove buttons.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {
	View rootView;
	TextView nameView, phoneView, statusView;
	Button callButton, removeButton;

	ViewHolder() {
		nameView = null;
		phoneView = null;
		statusView = null;
	}
}
