/*
 * Adapter for the contact list. Its data lists are the activity's own displayNames and numbers,
 * assigned in the constructor, so getCount and getView read whatever those fields currently hold.
 * Check marks live in the public checked map keyed by row position. refreshChecked clears them,
 * and restoreCheckedStates rebuilds them from the selection pairs held in matchedFlags and
 * selectedFlags.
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

public final class PersonListAdapter2 extends BaseAdapter {
    final TalkPersonAty aty;
    /**
     * Maps position to Boolean. getView unboxes the entry, so every bound position needs one.
     */
    public HashMap checked = new HashMap();
    private LayoutInflater inflater = null;

    public PersonListAdapter2(TalkPersonAty aty, ArrayList names, ArrayList nums, Context context) {
        this.aty = aty;
        aty.displayNames = names;
        aty.numbers = nums;
        inflater = LayoutInflater.from(context);
        refreshChecked();
    }

    final void refreshChecked() {
        // Only indexes below displayNames.size() are reset; any keys beyond that keep their old
        // values.
        for (int i = 0; i < aty.displayNames.size(); i++) {
            checked.put(i, false);
        }
    }

    // Re-applies the checked marks of the already selected contacts to the shown list
    static void restoreCheckedStates(PersonListAdapter2 adapter) {
        // While a search is active, positions index the search lists, so pairs are matched against
        // searchNames and searchNumbers; otherwise they are matched against displayNames and
        // numbers.
        if (adapter.aty.searchNames.size() > 0) {
            for (int i = 0; i < adapter.aty.searchNames.size(); i++) {
                adapter.checked.put(i, false);
            }
            for (int i = 0; i < adapter.aty.matchedFlags.size(); i++) {
                for (int j = 0; j < adapter.aty.searchNames.size(); j++) {
                    // A row is checked when some selection pair equals its name and number
                    // exactly. Example: matchedFlags ["Li"], selectedFlags ["n2"], searchNames
                    // ["Wu","Li"] and searchNumbers ["n1","n2"] give checked {0:false, 1:true}.
                    if (((String) adapter.aty.matchedFlags.get(i)).equals(adapter.aty.searchNames.get(j))
                            && ((String) adapter.aty.selectedFlags.get(i)).equals(adapter.aty.searchNumbers.get(j))) {
                        adapter.checked.put(j, true);
                    }
                }
            }
            return;
        }
        for (int i = 0; i < adapter.aty.displayNames.size(); i++) {
            adapter.checked.put(i, false);
        }
        for (int i = 0; i < adapter.aty.matchedFlags.size(); i++) {
            for (int j = 0; j < adapter.aty.displayNames.size(); j++) {
                if (((String) adapter.aty.matchedFlags.get(i)).equals(adapter.aty.displayNames.get(j))
                        && ((String) adapter.aty.selectedFlags.get(i)).equals(adapter.aty.numbers.get(j))) {
                    adapter.checked.put(j, true);
                }
            }
        }
    }

    @Override
    public final int getCount() {
        return aty.displayNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return aty.displayNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder4 holder;
        View rowView;

        if (convertView == null) {
            // Views are looked up once per inflated row and kept as a ViewHolder4 tag, which
            // recycled rows reuse.
            rowView = inflater.inflate(R.layout.activity_person_list, null);
            holder = new ViewHolder4();
            holder.nameView = (TextView) rowView.findViewById(R.id.imageView);
            holder.numberView = (TextView) rowView.findViewById(R.id.textVname);
            holder.statusView = (TextView) rowView.findViewById(R.id.textVNum);
            holder.checkBox = (CheckBox) rowView.findViewById(R.id.cbchoice);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder4) convertView.getTag();
        }

        // Shows the last character of the name; for example, "Anna" shows "a". An empty name
        // shows nothing.
        holder.nameView.setText(
                ((String) aty.displayNames.get(position)).isEmpty() ? "" :
                ((String) aty.displayNames.get(position))
                        .substring(((String) aty.displayNames.get(position)).length() - 1,
                                ((String) aty.displayNames.get(position)).length()));
        // numberView shows the full name and statusView shows the number.
        holder.numberView.setText((CharSequence) aty.displayNames.get(position));
        holder.statusView.setText((CharSequence) aty.numbers.get(position));
        // The box state comes only from the checked map, so a recycled row shows its own
        // position's state.
        holder.checkBox.setChecked((Boolean) checked.get(position));
        return rowView;
    }
}
