/*
 * Keeps the list's check marks and selection pairs in step with removals made elsewhere. While a
 * search is active, the lookup runs over searchNames/searchNumbers; otherwise it runs over
 * displayNames/numbers, so the unchecked index refers to whichever list is in use. Only the first
 * matching row is unchecked, and the adapter is refreshed even when no row matches.
 */
package com.brinofen.sxy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Handles two broadcasts. "com.brinofen.person.Person" unchecks the row for one person and drops that
 * person from the selection lists. "ACTION_CLEAR" unchecks every shown row.
 */
final class PersonSelectReceiver extends BroadcastReceiver {
    final TalkPersonAty aty;

    PersonSelectReceiver(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.brinofen.person.Person")) {
            aty.receivedName = intent.getStringExtra("name");
            aty.receivedNumber = intent.getStringExtra("number");

            if (aty.searchNames.size() == 0) {
                int i = 0;
                outer:
                while (i < aty.displayNames.size()) {
                    // A name longer than five characters is compared by its first five, which is
                    // the cut form the row click stores; for example, row "Alexandra" matches a
                    // received "Alexa". Shorter names must match exactly.
                    if (((String) aty.displayNames.get(i)).length() > 5) {
                        if (((String) aty.displayNames.get(i)).substring(0, 5).equals(aty.receivedName)
                                && ((String) aty.numbers.get(i)).equals(aty.receivedNumber)) {
                            int j = 0;
                            // Drops the selection pairs equal to the received name and number
                            // before unchecking the row.
                            while (j < aty.matchedFlags.size()) {
                                if (((String) aty.matchedFlags.get(j)).equals(aty.receivedName)
                                        && ((String) aty.selectedFlags.get(j)).equals(aty.receivedNumber)) {
                                    aty.matchedFlags.remove(j);
                                    aty.selectedFlags.remove(j);
                                }
                                j++;
                            }
                            // checked is keyed by the index of the list just searched.
                            aty.adapter.checked.put(i, false);
                            // Stops at the first matching row, so later rows with the same name
                            // and number stay checked.
                            break outer;
                        }
                    } else if (((String) aty.displayNames.get(i)).equals(aty.receivedName)
                            && ((String) aty.numbers.get(i)).equals(aty.receivedNumber)) {
                        int j = 0;
                        while (j < aty.matchedFlags.size()) {
                            if (((String) aty.matchedFlags.get(j)).equals(aty.receivedName)
                                    && ((String) aty.selectedFlags.get(j)).equals(aty.receivedNumber)) {
                                aty.matchedFlags.remove(j);
                                aty.selectedFlags.remove(j);
                            }
                            j++;
                        }
                        aty.adapter.checked.put(i, false);
                        break outer;
                    }
                    i++;
                }
            } else {
                // The same matching runs over the search lists, so the unchecked index is a
                // search-result position.
                int i = 0;
                outer:
                while (i < aty.searchNames.size()) {
                    if (((String) aty.searchNames.get(i)).length() > 5) {
                        if (((String) aty.searchNames.get(i)).substring(0, 5).equals(aty.receivedName)
                                && ((String) aty.searchNumbers.get(i)).equals(aty.receivedNumber)) {
                            int j = 0;
                            while (j < aty.matchedFlags.size()) {
                                if (((String) aty.matchedFlags.get(j)).equals(aty.receivedName)
                                        && ((String) aty.selectedFlags.get(j)).equals(aty.receivedNumber)) {
                                    aty.matchedFlags.remove(j);
                                    aty.selectedFlags.remove(j);
                                }
                                j++;
                            }
                            aty.adapter.checked.put(i, false);
                            break outer;
                        }
                    } else if (((String) aty.searchNames.get(i)).equals(aty.receivedName)
                            && ((String) aty.searchNumbers.get(i)).equals(aty.receivedNumber)) {
                        int j = 0;
                        while (j < aty.matchedFlags.size()) {
                            if (((String) aty.matchedFlags.get(j)).equals(aty.receivedName)
                                    && ((String) aty.selectedFlags.get(j)).equals(aty.receivedNumber)) {
                                aty.matchedFlags.remove(j);
                                aty.selectedFlags.remove(j);
                            }
                            j++;
                        }
                        aty.adapter.checked.put(i, false);
                        break outer;
                    }
                    i++;
                }
            }
            aty.adapter.notifyDataSetChanged();
        } else if (action.equals("ACTION_CLEAR")) {
            // When no pair is selected, nothing happens, not even a redraw.
            if (aty.selectedFlags.size() > 0) {
                // Only the index range of the list in use is reset; other keys in checked keep
                // their values.
                if (aty.searchNames.size() == 0) {
                    for (int i = 0; i < aty.displayNames.size(); i++) {
                        aty.adapter.checked.put(i, false);
                    }
                } else {
                    for (int i = 0; i < aty.searchNames.size(); i++) {
                        aty.adapter.checked.put(i, false);
                    }
                }
                // New lists replace the old ones instead of clearing them, so any reference to the
                // old lists held elsewhere still sees the old pairs.
                aty.matchedFlags = new ArrayList();
                aty.selectedFlags = new ArrayList();
                aty.adapter.notifyDataSetChanged();
            }
        }
    }
}
