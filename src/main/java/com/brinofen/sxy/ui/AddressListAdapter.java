/*
 * List adapter that renders an array of string resource ids as one text row each for the address
 * picker. getItem returns the raw id and getItemId returns the position. getView resolves the id
 * to text through the owning activity's resources and reuses recycled rows through an
 * AddressViewHolder kept in the view tag.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinofen.sxy.R;

public final class AddressListAdapter extends BaseAdapter {
    final Center_PersonaData_Address address;
    /**
     * String resource ids, one per row; the array length is the row count.
     */
    private int items[];
    private Context context;
    private LayoutInflater inflater;

    public AddressListAdapter(Center_PersonaData_Address center_personadata_address, Context context1, int ai[]) {
        super();
        inflater = null;
        address = center_personadata_address;
        items = ai;
        context = context1;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(items[i]);
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        AddressViewHolder addressviewholder;
        if(view == null) {
            // Inflating with a null parent means the inflater applies no layout params from a
            // parent to the row root.
            view = inflater.inflate(R.layout.center_personal_list, null);
            addressviewholder = new AddressViewHolder();
            addressviewholder.label = (TextView)view.findViewById(R.id.tv_name);
            // Storing the holder in the tag lets a recycled row skip findViewById on later binds.
            view.setTag(addressviewholder);
        } else
        {
            addressviewholder = (AddressViewHolder)view.getTag();
        }
        // The id is resolved on every bind, so the text follows the current resources.
        addressviewholder.label.setText(address.getResources().getString(items[i]));
        return view;
    }
}
