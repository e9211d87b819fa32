/*
 * Greys out and disables the talking room's end button during a 20-second countdown, then restores
 * its colour and clickability when the countdown finishes.
 */
package com.brinofen.sxy.ui;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;

import com.brinofen.sxy.R;

final class CountdownButtonTimer extends CountDownTimer {
    final TalkingRoomAty room;

    public CountdownButtonTimer(TalkingRoomAty aty) {
        // The countdown lasts 20000 ms in total, with a tick every 1000 ms.
        super(20000L, 1000L);
        this.room = aty;
    }

    @Override
    public final void onFinish() {
        ColorStateList colorStateList = this.room.getBaseContext().getResources().getColorStateList(R.drawable.btn_color_iconfrencebluetowhite);
        // The colour is applied only when the lookup returns a list; clickability is restored
        // either way.
        if (colorStateList != null) {
            this.room.endButton.setTextColor(colorStateList);
        }
        this.room.endButton.setClickable(true);
    }

    @Override
    public final void onTick(long value) {
        // Each tick reapplies the grey colour and disables clicks, so the button stays locked for
        // the whole run.
        ColorStateList colorStateList = this.room.getBaseContext().getResources().getColorStateList(R.drawable.iconfrence_gray);
        if (colorStateList != null) {
            this.room.endButton.setTextColor(colorStateList);
        }
        this.room.endButton.setClickable(false);
    }
}
