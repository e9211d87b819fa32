/*
 * Item click handler for the address picker. The clicked position indexes the activity's
 * provinceNames array of string resource ids, and the resolved name is returned under extra "add"
 * with result code 6 before the picker closes.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final Center_PersonaData_Address address;

    AddressItemClickListener(Center_PersonaData_Address center_personadata_address) {
        address = center_personadata_address;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        String s = address.getResources().getString(address.provinceNames[i]);
        intent.putExtra("add", s);
        address.setResult(6, intent);
        address.finish();
    }
}
