/*
 * Toggles a manually added row's checkbox on tap and mirrors the change in NewTalkChooseAty's
 * static selection and in the adapter's shared checkedStates map.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.AdapterView;

/** ListView item click for the "person added" mode list — toggles checkbox and selection arrays. */
final class AddedPersonClickListener implements AdapterView.OnItemClickListener {
    final NewTalkChoosePersonAddAty activity;

    AddedPersonClickListener(NewTalkChoosePersonAddAty a) {
        this.activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddedPersonHolder vh = (AddedPersonHolder) view.getTag();
        vh.checkBox.toggle();

        // Unchecking removes the number through removeNumber; checking adds the pair only if
        // checkDuplicate returns false, otherwise the box is reverted.
        if (!vh.checkBox.isChecked()) {
            NewTalkChooseAty.removeNumber((String) this.activity.numberList.get(position));
        } else if (!NewTalkChooseAty.checkDuplicate((String) this.activity.numberList.get(position))) {
            NewTalkChooseAty.selectedNumbers.add((String) this.activity.numberList.get(position));
            NewTalkChooseAty.selectedNames.add((String) this.activity.nameList.get(position));
        } else {
            vh.checkBox.setChecked(false);
        }

        // Stores the final state, after any revert, so getView redraws what the user sees.
        AddedPersonAdapter.getCheckedStates().put(position, vh.checkBox.isChecked());
    }
}
