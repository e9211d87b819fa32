/*
 * Handles taps on the end-conference button. With a network, it records the action, then opens
 * dialog 1 when confCard is "1" or dialog 4 when it is "0". Other confCard values, such as "2",
 * open nothing. Without a network, it shows the room's network error text.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.UserActionCollector;

final class EndConfClickListener implements View.OnClickListener {
    final TalkingRoomAty room;

    EndConfClickListener(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onClick(View view) {
        NetworkChecker.getInstance();
        if (!NetworkChecker.isNetworkAvailable(this.room)) {
            Toast.makeText(this.room, this.room.networkErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // The action is recorded before confCard is checked, so it is logged even when no
            // dialog opens.
            new UserActionCollector().collect(this.room, this.room.getResources().getString(R.string.CAJSHY));
            if ("1".equals(this.room.confCard)) {
                this.room.showDialog(1);
            } else if ("0".equals(this.room.confCard)) {
                this.room.showDialog(4);
            }
        }
    }
}
