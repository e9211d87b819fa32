/*
 * Holds the two text views of a group row so GroupAdapter can reuse them.
 */
package com.brinofen.sxy.ui;

import android.widget.TextView;

final class GroupViewHolder {
    TextView nameView = null; // 名称的TextView
    TextView numView  = null; // 人数的TextView
}
