/*
 * Binds parallel name and number lists to rows that each carry a checkbox, and every row starts
 * checked. Check states live in a static map keyed by position. Each construction replaces that
 * map, so getCheckedStates returns the states of the adapter built most recently.
 */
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

public final class ContactListAdapter2 extends BaseAdapter {
    private ArrayList names;
    private ArrayList numbers;
    private Context context;
    static HashMap checkedStates;
    private LayoutInflater inflater = null;

    public ContactListAdapter2(ArrayList names, ArrayList numbers, Context context) {
        this.names = names;
        this.numbers = numbers;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        checkedStates = new HashMap();
        initCheckedStates();
    }

    public static HashMap getCheckedStates() {
        return checkedStates;
    }

    /**
     * Puts true for every index from 0 to names.size()-1. getView unboxes these entries, so every
     * bound position relies on one existing.
     */
    private void initCheckedStates() {
        for (int i = 0; i < names.size(); i++) {
            checkedStates.put(i, true);
        }
    }

    @Override
    public final int getCount() {
        return names.size();
    }

    @Override
    public final Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ContactViewHolder holder;

        // Views are inflated and looked up only for a fresh row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.item_personadd, null);
            holder = new ContactViewHolder();
            holder.nameView = (TextView) rowView.findViewById(R.id.textVname);
            holder.numberView = (TextView) rowView.findViewById(R.id.textVNum);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.del);
            rowView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        holder.nameView.setText((CharSequence) names.get(position));
        holder.numberView.setText((CharSequence) numbers.get(position));
        holder.checkBox.setChecked((Boolean) checkedStates.get(position));
        // Runs on every bind, so a row scrolled back into view appends its number to pendingNames
        // again.
        TalkPersonAffirmNextAty.pendingNames.add((String) numbers.get(position));

        return rowView;
    }
}
