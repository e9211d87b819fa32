/*
 * List adapter for appointment participants that shows a name, a phone number and a checkbox per
 * row, taken from two parallel lists. Check states live in a static map keyed by row index; each
 * new adapter replaces the map and fills it with true, and other code reads it through
 * getCheckedStates. Rendering a row also adds its phone and name to AppointmentChangeAty's static
 * selection lists when that phone is not already there.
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

public final class PersonAddAdapter extends BaseAdapter {
    /**
     * names and phones must be index-aligned and at least as long as each other's used range; the
     * row count comes from names.
     */
    private ArrayList names;
    private ArrayList phones;
    private Context context;
    /**
     * Shared by all instances, so constructing a second adapter discards the first one's states.
     */
    static HashMap checkedStates = null;
    private LayoutInflater inflater = null;
    private int unusedFlag = 0;

    public PersonAddAdapter(ArrayList arraylist, ArrayList arraylist1, Context context1) {
        names = arraylist;
        phones = arraylist1;
        context = context1;
        inflater = LayoutInflater.from(context1);
        checkedStates = new HashMap();
        // The states are filled after the static map is replaced, so every row starts checked.
        initCheckedStates();
    }

    public static HashMap getCheckedStates() {
        return checkedStates;
    }

    private void initCheckedStates() {
        for(int i = 0; i < names.size(); i++)
            checkedStates.put(Integer.valueOf(i), Boolean.valueOf(true));

    }

    @Override
    public final int getCount() {
        return names.size();
    }

    @Override
    public final Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PersonAddViewHolder personaddviewholder;
        if(view == null) {
            view = inflater.inflate(R.layout.item_personadd, null);
            personaddviewholder = new PersonAddViewHolder();
            personaddviewholder.nameView = (TextView)view.findViewById(R.id.textVname);
            personaddviewholder.numView = (TextView)view.findViewById(R.id.textVNum);
            personaddviewholder.checkBox = (CheckBox)view.findViewById(R.id.del);
            view.setTag(personaddviewholder);
        } else
        {
            personaddviewholder = (PersonAddViewHolder)view.getTag();
        }
        personaddviewholder.nameView.setText((CharSequence)names.get(i));
		personaddviewholder.numView.setText((CharSequence)phones.get(i));
        // Unboxing needs an entry for every row index, which initCheckedStates supplies for the
        // rows present at construction.
        personaddviewholder.checkBox.setChecked(((Boolean)checkedStates.get(Integer.valueOf(i))).booleanValue());
        // Deduplication is by phone only, so a repeated number keeps the first name added; entries
        // are added as rows are bound, not all at once.
        if(!AppointmentChangeAty.selectedNums.contains(phones.get(i))) {
            AppointmentChangeAty.selectedNums.add((String)phones.get(i));
            AppointmentChangeAty.selectedNames.add((String)names.get(i));
        }
        return view;
    }
}
