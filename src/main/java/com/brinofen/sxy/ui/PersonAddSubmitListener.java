/*
 * Add button handler for TalkPersonAddAty. It validates the typed name and number, then refuses
 * numbers TalkAty already holds and additions beyond TalkAty's limit. Otherwise it broadcasts the
 * new member, appends it to the activity's lists, refreshes the member list and clears both
 * fields.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

final class PersonAddSubmitListener implements View.OnClickListener {
    PersonAddSubmitListener(TalkPersonAddAty personAddAty0) {
        super();
        this.personAddAty = personAddAty0;
    }

    @Override
    public final void onClick(final View paramView) {
        String ownername = this.personAddAty.nameEdit.getText().toString();
        // Names are cut to five characters, e.g. "ABCDEFG" becomes "ABCDE"; an empty name stays
        // empty and is caught below.
        if (ownername.length() > 5) {
            ownername = ownername.substring(0, 5);
        }
        String phonenumber = this.personAddAty.numberEdit.getText().toString();
        if (ownername.equals("")) {
            Toast.makeText(this.personAddAty.getApplicationContext(),
                    "请输入参会人姓名", Toast.LENGTH_SHORT).show();
        } else if (phonenumber.equals("")) {
            Toast.makeText(this.personAddAty.getApplicationContext(),
                    "请输入参会人号码", Toast.LENGTH_SHORT).show();
        } else if (phonenumber.length() < 11) {
            Toast.makeText(this.personAddAty.getApplicationContext(),
                    "固定电话号码需加区号", Toast.LENGTH_SHORT).show();
        } else if (!TalkAty.isNumberSelected(phonenumber)) {
            if (TalkAty.isSelectionFull()) {
                Toast.makeText(this.personAddAty, CommonUtils.maxMeetingMsg,
                        Toast.LENGTH_SHORT).show();
            } else {
                this.personAddAty.memberList.setVisibility(View.VISIBLE);
                Intent sendintent = new Intent(
                        "com.brinofen.main.TabTopActivityGroup");
                sendintent.putExtra("name", ownername);
                sendintent.putExtra("number", phonenumber);
                this.personAddAty.sendBroadcast(sendintent);
                // Phone goes into memberNames and name into memberNumbers; PersonAddReceiver and
                // PersonAddItemClickListener read the lists in this pairing.
                this.personAddAty.memberNames.add(phonenumber);
                this.personAddAty.memberNumbers.add(ownername);
                if (!this.personAddAty.canExit) {
                    int i = 0;
                    // The loop only acts on the last index, marking the new member's row as
                    // checked.
                    while (i < this.personAddAty.memberNumbers.size()) {
                        if (i == this.personAddAty.memberNumbers.size() - 1) {
                            PersonAffirmAdapter.getCheckStates().put(
                                    i, true);
                        }
                        ++i;
                    }
                    this.personAddAty.memberAdapter
                            .notifyDataSetChanged();
                } else {
                    // Here a fresh adapter is built over the same lists and no check state is set.
                    this.personAddAty.memberAdapter = new PersonAffirmAdapter(
                            this.personAddAty.memberNumbers,
                            this.personAddAty.memberNames, this.personAddAty);
                    this.personAddAty.memberList
                            .setAdapter(this.personAddAty.memberAdapter);
                    TalkPersonAddAty.refreshMembers(this.personAddAty);
                }
                // Fields are cleared only after a successful add, so a rejected entry stays in
                // them.
                this.personAddAty.nameEdit.setText("");
                this.personAddAty.numberEdit.setText("");
            }
        }
    }

    private final TalkPersonAddAty personAddAty;
}
