/*
 * Caches a row's tv_name TextView for StringResAdapter's view recycling.
 */
package com.brinofen.sxy.ui;

import android.widget.TextView;

final class ViewHolder2 {
    TextView nameView = null;
}
