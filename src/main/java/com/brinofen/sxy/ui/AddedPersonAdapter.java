package com.brinofen.sxy.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.sxy.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the "added person" list in the multi-select flow.
 * Shows names and numbers of manually added attendees with checkboxes.
 * Check state is kept in a HashMap keyed by list position so it is
 * not recycled with the ListView.
 */
public final class AddedPersonAdapter extends BaseAdapter {
    /** Maps list position -> boolean (checked / unchecked). */
    private static HashMap checkedStates;

    private ArrayList names;
    private ArrayList numbers;
    private LayoutInflater inflater = null;

    /**
     * The lists are kept, not copied, so changes to them show after notifyDataSetChanged. Each
     * construction replaces the static map shared by all instances and marks every current row
     * checked.
     */
    public AddedPersonAdapter(ArrayList nameList, ArrayList numberList, Context ctx) {
        this.names = nameList;
        this.numbers = numberList;
        this.inflater = LayoutInflater.from(ctx);
        checkedStates = new HashMap();
        this.initCheckedStates();
    }

    /** Public accessor used by AddPersonListener & AddedPersonClickListener. */
    public static HashMap getCheckedStates() {
        // This returns the map of the most recently built adapter, and null before any adapter is
        // constructed.
        return checkedStates;
    }

    private void initCheckedStates() {
        for (int i = 0; i < this.names.size(); i++) {
            // Keys are Integer positions from 0 to size-1.
            checkedStates.put(i, true);
        }
    }

    @Override
    public final int getCount() {
        return this.names.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddedPersonHolder vh;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_personadd, null);
            vh = new AddedPersonHolder();
            vh.nameView = (TextView) convertView.findViewById(R.id.textVname);
            vh.numberView = (TextView) convertView.findViewById(R.id.textVNum);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.del);
            convertView.setTag(vh);
        } else {
            vh = (AddedPersonHolder) convertView.getTag();
        }

        vh.nameView.setText((String) this.names.get(position));
        // numbers must be at least as long as names, because it is indexed by the same position.
        vh.numberView.setText((String) this.numbers.get(position));
        // Every shown position needs an entry, since unboxing a missing (null) value throws.
        vh.checkBox.setChecked(((Boolean) checkedStates.get(position)).booleanValue());
        return convertView;
    }
}
