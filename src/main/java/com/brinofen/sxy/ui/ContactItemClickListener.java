/*
 * Handles a tap on a contact row by toggling its checkbox, then either adding the contact to the
 * selection or removing it. Adding is refused when TalkAty.isSelectionFull() is true, when the
 * number has fewer than 11 characters, or when TalkAty.isNumberSelected reports it. Each refusal
 * unchecks the box again. Unless a refusal returns early, the final box state is written to the
 * adapter's checked map, so the row redraws the same way.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Toggles a row's box. It mirrors the change by broadcast to "com.brinofen.main.TabTopActivityGroup"
 * and into the parallel lists matchedFlags and selectedFlags.
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final TalkPersonAty aty;

    ContactItemClickListener(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View itemView, int position, long id) {
        ViewHolder4 holder = (ViewHolder4) itemView.getTag();
        holder.checkBox.toggle();

        if (holder.checkBox.isChecked()) {
            if (TalkAty.isSelectionFull()) {
                Toast.makeText(aty, com.brinofen.sxy.core.CommonUtils.maxMembers, Toast.LENGTH_SHORT).show();
                holder.checkBox.setChecked(false);
                return;
            }

            // While a search is active, position indexes searchNames/searchNumbers instead of
            // displayNames/numbers. In both cases selectedNumber receives the name and
            // selectedName receives the number.
            if (aty.searchNames.size() == 0) {
                TalkPersonAty.selectedNumber = (String) aty.displayNames.get(position);
                TalkPersonAty.selectedName = (String) aty.numbers.get(position);
            } else if (aty.searchNames.size() != 0) {
                TalkPersonAty.selectedNumber = (String) aty.searchNames.get(position);
                TalkPersonAty.selectedName = (String) aty.searchNumbers.get(position);
            }

            // Names are cut to their first five characters; for example, "Alexandra" becomes
            // "Alexa". The broadcast and the stored pair use this cut form.
            if (TalkPersonAty.selectedNumber.length() > 5) {
                TalkPersonAty.selectedNumber = TalkPersonAty.selectedNumber.substring(0, 5);
            }

            // A number shorter than 11 characters is refused. The early return also skips the
            // checked-map update.
            if (TalkPersonAty.selectedName.length() < 11) {
                Toast.makeText(aty, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
                holder.checkBox.setChecked(false);
                return;
            }

            // If the number is already reported as selected, nothing is broadcast or stored, and
            // the box is unchecked.
            if (!TalkAty.isNumberSelected(TalkPersonAty.selectedName)) {
                Intent intent = new Intent("com.brinofen.main.TabTopActivityGroup");
                intent.putExtra("name", TalkPersonAty.selectedNumber);
                intent.putExtra("number", TalkPersonAty.selectedName);
                aty.sendBroadcast(intent);

                // The two lists grow together, so index i in both describes one contact.
                aty.matchedFlags.add(TalkPersonAty.selectedNumber);
                aty.selectedFlags.add(TalkPersonAty.selectedName);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            if (aty.searchNames.size() == 0) {
                TalkPersonAty.selectedNumber = (String) aty.displayNames.get(position);
                TalkPersonAty.selectedName = (String) aty.numbers.get(position);
            } else if (aty.searchNames.size() != 0) {
                TalkPersonAty.selectedNumber = (String) aty.searchNames.get(position);
                TalkPersonAty.selectedName = (String) aty.searchNumbers.get(position);
            }

            if (TalkPersonAty.selectedNumber.length() > 5) {
                TalkPersonAty.selectedNumber = TalkPersonAty.selectedNumber.substring(0, 5);
            }

            // Unchecking always broadcasts the removal, even when the pair is not in the selection
            // lists.
            Intent intent = new Intent("com.brinofen.main.TabTopActivityGroup");
            intent.putExtra("uncheckname", TalkPersonAty.selectedNumber);
            intent.putExtra("unchecknumber", TalkPersonAty.selectedName);
            aty.sendBroadcast(intent);

            // Removes the stored pairs whose cut name and number both match the tapped row.
            for (int i = 0; i < aty.matchedFlags.size(); i++) {
                if (((String) aty.matchedFlags.get(i)).equals(TalkPersonAty.selectedNumber)
                        && ((String) aty.selectedFlags.get(i)).equals(TalkPersonAty.selectedName)) {
                    aty.matchedFlags.remove(i);
                    aty.selectedFlags.remove(i);
                }
            }
        }

        // Keyed by row position; PersonListAdapter2.getView reads this entry when it redraws the
        // row.
        aty.adapter.checked.put(position, holder.checkBox.isChecked());
    }
}
