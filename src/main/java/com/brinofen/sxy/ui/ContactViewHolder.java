/*
 * Caches one contact row's name, number and checkbox views.
 */
package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class ContactViewHolder {
    TextView nameView = null;
    TextView numberView = null;
    CheckBox checkBox = null;
}
