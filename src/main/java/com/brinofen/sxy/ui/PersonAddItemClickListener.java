/*
 * Row click handler for TalkPersonAddAty's member list. It toggles the row checkbox, then takes
 * one of three paths: it broadcasts the deselection, broadcasts the selection if TalkAty does not
 * already hold the number, or reverts the box. Each path stores the final state in
 * PersonAffirmAdapter's shared check-state map at the row position.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PersonAddItemClickListener implements AdapterView.OnItemClickListener {
    final TalkPersonAddAty personAddAty;

    PersonAddItemClickListener(TalkPersonAddAty personAddAty) {
        super();
        this.personAddAty = personAddAty;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
        // The tag must be the PersonAffirmHolder the adapter attached to the row.
        PersonAffirmHolder localPersonAffirmHolder = (PersonAffirmHolder) paramView
                .getTag();
        localPersonAffirmHolder.checkBox.toggle();
        String str1;
        if (!localPersonAffirmHolder.checkBox.isChecked()) {
            // memberNumbers holds names and memberNames holds phone numbers (see
            // PersonAddSubmitListener), so the extras carry name and number as their keys say.
            str1 = this.personAddAty.memberNumbers.get(paramInt);
            String str2 = this.personAddAty.memberNames.get(paramInt);
            Intent localIntent = new Intent(
                    "com.brinofen.main.TabTopActivityGroup");
            localIntent.putExtra("uncheckname", str1);
            localIntent.putExtra("unchecknumber", str2);
            this.personAddAty.sendBroadcast(localIntent);
            PersonAffirmAdapter.getCheckStates().put(paramInt,
                    localPersonAffirmHolder.checkBox.isChecked());
            return;
        }
        if (!TalkAty.isNumberSelected(this.personAddAty.memberNames
                .get(paramInt))) {
            str1 = this.personAddAty.memberNumbers.get(paramInt);
            String str3 = this.personAddAty.memberNames.get(paramInt);
            Intent localIntent = new Intent("com.brinofen.main.TabTopActivityGroup");
            localIntent.putExtra("name", str1);
            localIntent.putExtra("number", str3);
            this.personAddAty.sendBroadcast(localIntent);
            PersonAffirmAdapter.getCheckStates().put(paramInt,
                    localPersonAffirmHolder.checkBox.isChecked());
            return;
        }
        // The number is already selected in TalkAty, so the check is undone and no broadcast is
        // sent.
        localPersonAffirmHolder.checkBox.setChecked(false);
        PersonAffirmAdapter.getCheckStates().put(paramInt,
                localPersonAffirmHolder.checkBox.isChecked());
    }
}
