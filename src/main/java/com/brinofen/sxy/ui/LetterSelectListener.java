/*
 * Scrolls the contact list to the section for a tapped index letter and flashes that section's
 * letter in the overlay for one second.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class LetterSelectListener implements com.brinofen.sxy.person.SelectionListener {
    final TalkPersonAty aty;

    LetterSelectListener(TalkPersonAty aty) {
        this.aty = aty;
    }

    @Override
    public final void onSelected(String letter) {
        int sectionIndex;
        // A letter with no entry in letterIndex is ignored: there is no scroll and no overlay.
        if (aty.letterIndex.get(letter) != null) {
            sectionIndex = ((Integer) aty.letterIndex.get(letter)).intValue();
        } else {
            return;
        }
        aty.contactList.setSelection(sectionIndex);
        if (aty.sectionLetters[sectionIndex] != null) {
            aty.overlayView.setText(aty.sectionLetters[sectionIndex]);
            // Cancelling the pending hide first restarts the one-second timer when letters are
            // tapped in quick succession.
            aty.uiHandler.removeCallbacks(aty.overlayHelper);
            aty.overlayView.setVisibility(View.VISIBLE);
            aty.uiHandler.postDelayed(aty.overlayHelper, 1000L);
        }
    }
}
