package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/** View holder for AddedPersonAdapter rows (manual-add list). */
final class AddedPersonHolder {
    /**
     * These fields are set once when the row is inflated and reused while the view is recycled.
     */
    CheckBox checkBox = null;
    TextView nameView = null;
    TextView numberView = null;
}
