/*
 * Caches a contact row's four views, found once in PersonListAdapter.getView and reused through
 * the view tag.
 */
package com.brinofen.sxy.ui;

import android.widget.CheckBox;
import android.widget.TextView;

/** View holder for PersonListAdapter rows. */
final class PersonListHolder {
    TextView avatarText = null;
    CheckBox checkBox = null;
    TextView nameView = null;
    TextView numberView = null;
}
