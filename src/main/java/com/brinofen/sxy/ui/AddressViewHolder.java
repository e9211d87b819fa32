/*
 * Holds the single label view of an address row so recycled rows can reuse it.
 */
package com.brinofen.sxy.ui;

import android.widget.TextView;

final class AddressViewHolder {
    TextView label;

    AddressViewHolder() {
        label = null;
    }
}
