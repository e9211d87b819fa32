/*
 * Caches a confirmation row's name, number and checkbox views for reuse.
 */
package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

final class PersonAffirmHolder {
	TextView nameView = null;
	TextView numberView = null;
	CheckBox checkBox = null;
}
