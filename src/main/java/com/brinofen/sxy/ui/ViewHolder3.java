/*
 * Caches a row's name and number text views so that ContactListAdapter skips findViewById on
 * recycled rows.
 */
package com.brinofen.sxy.ui;

import android.widget.TextView;

final class ViewHolder3 {

    TextView nameView;
    TextView numberView;

    ViewHolder3()
    {
        nameView =null;
        numberView =null;
    }
}
