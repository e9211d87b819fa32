/*
 * Broadcast receiver that keeps TalkPersonAddAty's member lists in step with outside changes. The
 * "com.brinofen.person.Person" action removes the first member whose name and number match the
 * extras, shifting PersonAffirmAdapter's check states so they stay aligned with the rows.
 * "ACTION_CLEAR" swaps in empty lists and a new adapter. The list view is hidden whenever no
 * members remain.
 */
package com.brinofen.sxy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class PersonAddReceiver extends BroadcastReceiver {
    final TalkPersonAddAty personAddAty;

    PersonAddReceiver(TalkPersonAddAty personAddAty) {
        super();
        this.personAddAty = personAddAty;
    }

    @Override
    public final void onReceive(Context paramContext,
                                Intent paramIntent) {
        String action = paramIntent.getAction();
        int index = 0;
        if (action.equals("com.brinofen.person.Person")) {
            personAddAty.selectedName = paramIntent.getStringExtra("name");
            personAddAty.selectedNumber = paramIntent.getStringExtra("number");
            boolean removed = false;
            while (index < personAddAty.memberNumbers.size()) {
                // Names live in memberNumbers and numbers in memberNames, matching how
                // PersonAddSubmitListener adds them; only the first match is removed.
                if ((personAddAty.memberNumbers.get(index)).equals(personAddAty.selectedName) && (personAddAty.memberNames.get(index)).equals(personAddAty.selectedNumber)) {
                    personAddAty.memberNumbers.remove(index);
                    personAddAty.memberNames.remove(index);
                    // The check states of the later rows move up with them.
                    for (int j = index; j < personAddAty.memberNumbers.size(); j++) {
                        PersonAffirmAdapter.getCheckStates().put(j, PersonAffirmAdapter.getCheckStates().get(j + 1));
                    }
                    // After the shift the last key is a stale copy. Example: states {0:a,1:b,2:c},
                    // removing index 1 gives {0:a,1:c} after the shift and this removal.
                    PersonAffirmAdapter.getCheckStates().remove(personAddAty.memberNumbers.size());
                    removed = true;
                    break;
                }
                index += 1;
            }
            if (removed) {
                personAddAty.memberAdapter.notifyDataSetChanged();
            }
            if (personAddAty.memberNumbers.size() == 0) {
                personAddAty.memberList.setVisibility(View.GONE);
            }
        } else if ((action.equals("ACTION_CLEAR")) && (personAddAty.memberNames.size() > 0)) {
            personAddAty.memberNumbers = null;
            personAddAty.memberNames = null;
            personAddAty.memberNumbers = new ArrayList<String>();
            personAddAty.memberNames = new ArrayList<String>();
            personAddAty.memberAdapter = new PersonAffirmAdapter(personAddAty.memberNumbers, personAddAty.memberNames, personAddAty);
            personAddAty.memberList.setAdapter(personAddAty.memberAdapter);
            personAddAty.memberList.setVisibility(View.GONE);
        }
    }
}
