/*
 * Handles a tap on a contact row. It toggles the checkbox, reads that row's name and number into
 * the static currentQuery and sortPrefix, and then updates the selection. Checking adds the pair
 * to NewTalkChooseAty's selection and to the activity's filterResults/pendingContacts lists;
 * unchecking removes it again. cachedWidth rises by one per kept check and falls by one per
 * uncheck.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/** ListView item click for the personal contact tab — toggles checkbox and selection state. */
final class PersonItemClickListener implements AdapterView.OnItemClickListener {
    final NewTalkChoosePersonAty activity;

    PersonItemClickListener(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PersonListHolder vh = (PersonListHolder) view.getTag();
        vh.checkBox.toggle();

        if (vh.checkBox.isChecked()) {
            // The counter is raised here and lowered again when the length test or the duplicate
            // test undoes the check.
            NewTalkChoosePersonAty.cachedWidth++;
            // The position indexes the list on screen, so whenever filteredNames is non-empty the
            // row at position 2 is filteredNames.get(2), not displayNames.get(2).
            if (this.activity.filteredNames.size() == 0) {
                NewTalkChoosePersonAty.currentQuery = (String) this.activity.displayNames.get(position);
                NewTalkChoosePersonAty.sortPrefix = (String) this.activity.allNumbers.get(position);
            } else if (this.activity.filteredNames.size() != 0) {
                NewTalkChoosePersonAty.currentQuery = (String) this.activity.filteredNames.get(position);
                NewTalkChoosePersonAty.sortPrefix = (String) this.activity.filteredNumbers.get(position);
            }

            // A number of 10 or fewer characters is refused; returning here leaves the row's
            // checkedStates entry as it was before the tap.
            if (NewTalkChoosePersonAty.sortPrefix.length() < 11) {
                Toast.makeText(this.activity, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
                vh.checkBox.setChecked(false);
                NewTalkChoosePersonAty.cachedWidth--;
                return;
            }

            if (!NewTalkChooseAty.checkDuplicate(NewTalkChoosePersonAty.sortPrefix)) {
                NewTalkChooseAty.selectedNumbers.add(NewTalkChoosePersonAty.sortPrefix);
                NewTalkChooseAty.selectedNames.add(NewTalkChoosePersonAty.currentQuery);
                // filterResults and pendingContacts grow together so index i pairs a name with its
                // number; the removal loop below and syncCheckedStates rely on that.
                this.activity.filterResults.add(NewTalkChoosePersonAty.currentQuery);
                this.activity.pendingContacts.add(NewTalkChoosePersonAty.sortPrefix);
            } else {
                vh.checkBox.setChecked(false);
                NewTalkChoosePersonAty.cachedWidth--;
            }
        } else {
            NewTalkChoosePersonAty.cachedWidth--;
            if (this.activity.filteredNames.size() == 0) {
                NewTalkChoosePersonAty.currentQuery = (String) this.activity.displayNames.get(position);
                NewTalkChoosePersonAty.sortPrefix = (String) this.activity.allNumbers.get(position);
            } else if (this.activity.filteredNames.size() != 0) {
                NewTalkChoosePersonAty.currentQuery = (String) this.activity.filteredNames.get(position);
                NewTalkChoosePersonAty.sortPrefix = (String) this.activity.filteredNumbers.get(position);
            }
            // The shared selection is cleared by number alone, while the local pair lists are
            // matched on both name and number.
            NewTalkChooseAty.removeNumber(NewTalkChoosePersonAty.sortPrefix);
            for (int i = 0; i < this.activity.filterResults.size(); i++) {
                if (((String) this.activity.filterResults.get(i)).equals(NewTalkChoosePersonAty.currentQuery)
                    && ((String) this.activity.pendingContacts.get(i)).equals(NewTalkChoosePersonAty.sortPrefix)) {
                    this.activity.filterResults.remove(i);
                    this.activity.pendingContacts.remove(i);
                }
            }
        }

        // The key is the tapped position in whichever list is displayed, the same index getView
        // reads.
        this.activity.contactAdapter.checkedStates.put(position, vh.checkBox.isChecked());
    }
}
