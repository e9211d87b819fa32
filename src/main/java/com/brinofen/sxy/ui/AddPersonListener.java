/*
 * Handles the add button on the manual-entry screen. It reads the name and number fields and shows
 * a toast instead of adding when either is empty or the number is shorter than 11 characters.
 * Otherwise it appends the pair to the activity's nameList/numberList and to NewTalkChooseAty's
 * static selectedNames/selectedNumbers, always in the same order. It then marks the new row
 * checked and refreshes the existing adapter, or builds a fresh one, and clears both fields.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

/** "Add" button: validates name + phone number and appends to list. */
final class AddPersonListener implements View.OnClickListener {
    final NewTalkChoosePersonAddAty activity;

    AddPersonListener(NewTalkChoosePersonAddAty a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        String nameInput = this.activity.nameEdit.getText().toString();
        String numInput = this.activity.numberEdit.getText().toString();

        if (nameInput.equals("")) {
            Toast.makeText(this.activity.getApplicationContext(), "请输入参会人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (numInput.equals("")) {
            Toast.makeText(this.activity.getApplicationContext(), "请输入参会人号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is tested: a 10-character entry is refused and an 11-character one
        // passes.
        if (numInput.length() < 11) {
            Toast.makeText(this.activity.getApplicationContext(), "固定电话号码需加区号", Toast.LENGTH_SHORT).show();
            return;
        }

        // When checkDuplicate returns true nothing is added and both fields keep their text.
        if (!NewTalkChooseAty.checkDuplicate(numInput)) {
            this.activity.matchList.setVisibility(View.VISIBLE);
            this.activity.numberList.add(numInput);
            this.activity.nameList.add(nameInput);
            NewTalkChooseAty.selectedNumbers.add(numInput);
            NewTalkChooseAty.selectedNames.add(nameInput);

            if (!this.activity.suppressChanges) {
                // Check the newly added item in the adapter's check-state map
                for (int i = 0; i < this.activity.nameList.size(); i++) {
                    // Only the last index acts, so adding a third person puts key 2 to true;
                    // without this entry getView would unbox a missing value.
                    if (i == this.activity.nameList.size() - 1) {
                        AddedPersonAdapter.getCheckedStates().put(i, true);
                    }
                }
                this.activity.resultAdapter.notifyDataSetChanged();
            } else {
                // Rebuild the adapter from the current lists
                this.activity.resultAdapter = new AddedPersonAdapter(
                    this.activity.nameList, this.activity.numberList, this.activity);
                this.activity.matchList.setAdapter(this.activity.resultAdapter);
                this.activity.touchListView();
            }

            this.activity.nameEdit.setText("");
            this.activity.numberEdit.setText("");
        }
    }
}
