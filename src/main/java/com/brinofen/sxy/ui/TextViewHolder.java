/*
 * Holds three TextView references for a row, null until assigned.
 */
package com.brinofen.sxy.ui;

import android.widget.TextView;

final class TextViewHolder {
    TextView titleView = null;
    TextView subtitleView = null;
    TextView detailView = null;
}
