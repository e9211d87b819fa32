/*
 * Caches one history row's child views so HistoryListAdapter can rebind recycled rows without
 * looking them up again.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class HistoryViewHolder {
	TextView themeView = null;
	TextView timeView = null;
	TextView numView = null;
	Button yearButton;
	Button timeButton;
	View itemRight;
}
