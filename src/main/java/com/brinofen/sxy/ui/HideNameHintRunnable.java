package com.brinofen.sxy.ui;

/** Hides the overlay letter hint; posted with a delay of 1 second. */
final class HideNameHintRunnable implements Runnable {
    final NewTalkChoosePersonAty activity;

    HideNameHintRunnable(NewTalkChoosePersonAty a) {
        this.activity = a;
    }

    @Override
    public final void run() {
        // GONE is used rather than INVISIBLE, so the hidden overlay takes no layout space.
        this.activity.overlayView.setVisibility(android.view.View.GONE);
    }
}
