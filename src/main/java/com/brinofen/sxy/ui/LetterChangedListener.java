/*
 * Reacts to a letter picked on the side index by scrolling contactList to that letter's row and
 * briefly showing the section letter in overlayView.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.person.SelectionListener;

/** Side letter index listener for the personal contact list. */
final class LetterChangedListener implements SelectionListener {
    final NewTalkChoosePersonAty activity;

    LetterChangedListener(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    public final void onSelected(String letter) {
        Integer idx = (Integer) this.activity.letterIndexMap.get(letter);
        // Letters missing from letterIndexMap are ignored.
        if (idx != null) {
            int position = idx.intValue();
            this.activity.contactList.setSelection(position);
            if (this.activity.sectionLetters[position] != null) {
                this.activity.overlayView.setText(this.activity.sectionLetters[position]);
                // Removing the pending runnable first restarts the one-second hide timer after
                // every pick.
                this.activity.handler.removeCallbacks(this.activity.scrollListener);
                this.activity.overlayView.setVisibility(View.VISIBLE);
                this.activity.handler.postDelayed(this.activity.scrollListener, 1000L);
            }
        }
    }
}
