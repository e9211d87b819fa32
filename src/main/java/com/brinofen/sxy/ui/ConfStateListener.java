/*
 * Holds the talking room for a tip-dialog listener and declares no methods of its own.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.TipDialogListener;

final class ConfStateListener implements TipDialogListener {
    final TalkingRoomAty room;

    ConfStateListener(TalkingRoomAty aty) {
        this.room = aty;
    }
}
