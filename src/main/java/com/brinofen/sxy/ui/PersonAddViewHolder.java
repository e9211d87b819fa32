/*
 * Caches a participant row's name, number and checkbox views for reuse in recycled rows.
 */
package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class PersonAddViewHolder {
    CheckBox checkBox = null;
    TextView nameView = null;
    TextView numView = null;
}
