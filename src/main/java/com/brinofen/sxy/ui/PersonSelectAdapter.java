/*
 * Backs the member list on the confirmation screen. Rows pair names with numbers, and each
 * checkbox reflects a static map of position to Boolean that the constructor rebuilds with every
 * row checked. PersonAffirmItemClickListener updates that map on taps. Each bind also records the
 * row's number in TalkPersonAffirmAty's shared pendingNames list.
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

public final class PersonSelectAdapter extends BaseAdapter {
    private ArrayList names;
    private ArrayList numbers;
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Static and package-visible. Each constructor call replaces it, so callers see the most
     * recent adapter's states.
     */
    static HashMap checkStates;

    public PersonSelectAdapter(ArrayList names, ArrayList numbers, Context context) {
        this.names = names;
        this.numbers = numbers;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        checkStates = new HashMap();
        initCheckStates();
    }

    /**
     * Covers only positions present at construction. A row added later has no entry and would
     * unbox null when bound.
     */
    private void initCheckStates() {
        for (int i = 0; i < names.size(); i++) {
            checkStates.put(Integer.valueOf(i), Boolean.valueOf(true));
        }
    }

    public static HashMap getCheckStates() {
        return checkStates;
    }

    public final int getCount() {
        return names.size();
    }

    public final Object getItem(int position) {
        return names.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PersonSelectHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_personadd, null);

            holder = new PersonSelectHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.textVname);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.textVNum);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.del);

            convertView.setTag(holder);
        } else {
            holder = (PersonSelectHolder) convertView.getTag();
        }

        holder.nameView.setText((CharSequence) names.get(position));
        holder.numberView.setText((CharSequence) numbers.get(position));
        // Restored on each bind, so a recycled row never shows the prior row's check.
        holder.checkBox.setChecked(((Boolean) checkStates.get(position))
                .booleanValue());
        // Runs on every bind, recycled rows included, so a number is appended to
        // pendingNames only when it is not already there.
        if (!TalkPersonAffirmAty.pendingNames.contains(numbers.get(position))) {
            // Only rows that get bound are added, so numbers never scrolled into view are not in
            // pendingNames.
            TalkPersonAffirmAty.pendingNames.add((String) numbers.get(position));
        }
        return convertView;
    }

}
