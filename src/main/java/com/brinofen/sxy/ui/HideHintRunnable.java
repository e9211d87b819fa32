/*
 * Hides the activity's overlay view when run. The byte constructor argument is ignored.
 */
package com.brinofen.sxy.ui;

import android.view.View;

final class HideHintRunnable implements Runnable {
    final TalkPersonAty aty;

    private HideHintRunnable(TalkPersonAty aty) {
        this.aty = aty;
    }

    HideHintRunnable(TalkPersonAty aty, byte unused) {
        this(aty);
    }

    @Override
    public final void run() {
        aty.overlayView.setVisibility(View.GONE);
    }
}
