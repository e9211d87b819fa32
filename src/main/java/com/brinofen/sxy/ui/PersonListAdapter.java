/*
 * Supplies rows for the personal contact list. Each row shows the name's last character as an
 * avatar, the name, the number and a checkbox read from checkedStates. The constructor stores the
 * given lists as the activity's displayNames and allNumbers, so adapter and activity read the same
 * lists, and it starts every row unchecked. syncCheckedStates rebuilds the map from the selected
 * filterResults/pendingContacts pairs. It matches against the filtered lists when filteredNames is
 * non-empty and against the full lists otherwise.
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

/** Adapter for the Personal contact tab — populates avatar, name, number rows. */
public final class PersonListAdapter extends BaseAdapter {
    final NewTalkChoosePersonAty activity;
    /**
     * Keys are Integer positions and values Booleans; getView unboxes the value, so every drawn
     * position needs an entry.
     */
    public HashMap checkedStates = new HashMap();
    private LayoutInflater inflater = null;

    public PersonListAdapter(NewTalkChoosePersonAty outer, ArrayList names, ArrayList numbers, Context ctx) {
        this.activity = outer;
        outer.displayNames = names;
        outer.allNumbers = numbers;
        this.inflater = LayoutInflater.from(ctx);
        this.resetCheckedStates();
    }

    final void resetCheckedStates() {
        for (int i = 0; i < this.activity.displayNames.size(); i++) {
            this.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(false));
        }
    }

    /** Re-checks the rows whose name and number are among the selected contacts. */
    static void syncCheckedStates(PersonListAdapter adapter) {
        if (adapter.activity.filteredNames.size() > 0) {
            for (int i = 0; i < adapter.activity.filteredNames.size(); i++) {
                // Only the first filteredNames.size() positions are cleared; later keys keep their
                // old values.
                adapter.checkedStates.put(i, false);
            }
            for (int i = 0; i < adapter.activity.filterResults.size(); i++) {
                for (int j = 0; j < adapter.activity.filteredNames.size(); j++) {
                    // A row is checked only when name and number both match one pair, so a
                    // selected ("Li", "12345678901") checks row j only if filteredNames[j] is "Li"
                    // and filteredNumbers[j] is "12345678901"; a same-named contact with another
                    // number stays unchecked.
                    if (((String) adapter.activity.filterResults.get(i)).equals(adapter.activity.filteredNames.get(j))
                        && ((String) adapter.activity.pendingContacts.get(i)).equals(adapter.activity.filteredNumbers.get(j))) {
                        adapter.checkedStates.put(j, true);
                    }
                }
            }
            // Returning here stops the full-list pass below from overwriting the filtered result.
            return;
        }
        for (int i = 0; i < adapter.activity.displayNames.size(); i++) {
            adapter.checkedStates.put(i, false);
        }
        for (int i = 0; i < adapter.activity.filterResults.size(); i++) {
            for (int j = 0; j < adapter.activity.displayNames.size(); j++) {
                if (((String) adapter.activity.filterResults.get(i)).equals(adapter.activity.displayNames.get(j))
                    && ((String) adapter.activity.pendingContacts.get(i)).equals(adapter.activity.allNumbers.get(j))) {
                    adapter.checkedStates.put(j, true);
                }
            }
        }
    }

    @Override
    public final int getCount() {
        return this.activity.displayNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.displayNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PersonListHolder vh;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.activity_person_list, null);
            vh = new PersonListHolder();
            vh.avatarText = (TextView) convertView.findViewById(R.id.imageView);
            vh.nameView = (TextView) convertView.findViewById(R.id.textVname);
            vh.numberView = (TextView) convertView.findViewById(R.id.textVNum);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cbchoice);
            convertView.setTag(vh);
        } else {
            vh = (PersonListHolder) convertView.getTag();
        }

        String name = (String) this.activity.displayNames.get(position);
        // Uses the final character as the avatar text, e.g. "Zhang Wei" gives "i"; the name needs
        // at least one character.
        vh.avatarText.setText(name.substring(name.length() - 1, name.length()));
        vh.nameView.setText((String) this.activity.displayNames.get(position));
        vh.numberView.setText((String) this.activity.allNumbers.get(position));
        // Reads the stored state instead of keeping the recycled view's, so a reused row never
        // carries another position's checkmark.
        vh.checkBox.setChecked(((Boolean) this.checkedStates.get(position)).booleanValue());
        return convertView;
    }
}
