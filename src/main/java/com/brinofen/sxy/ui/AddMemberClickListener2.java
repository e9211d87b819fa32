/*
 * Handles taps on the talking room's add-participant control. With a network, it opens the member
 * chooser only when at least one member's status is "0" or "2"; otherwise it shows a toast saying
 * the meeting has not started. Without a network, it shows the activity's network error text.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.http.NetworkChecker;

final class AddMemberClickListener2 implements View.OnClickListener {
    final TalkingRoomAty room;

    AddMemberClickListener2(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onClick(View view) {
        int i;
        NetworkChecker.getInstance();
        if (NetworkChecker.isNetworkAvailable(this.room)) {
            int i2 = 0;
            // Stops at the first status equal to "2" or "0" and sets i to 1. An empty list, or one
            // holding only other values such as ["1","1"], leaves i at 0.
            while (true) {
                if (i2 >= this.room.statusList.size()) {
                    i = 0;
                    break;
                } else if ("2".equals(this.room.statusList.get(i2)) || "0".equals(this.room.statusList.get(i2))) {
                    i = 1;
                    break;
                } else {
                    i2++;
                }
            }
            if (i != 0) {
                Intent intent = new Intent(this.room, NewTalkChooseAty.class);
                intent.putExtra("activity", "TalkingRoomAty");
                // The chooser's result comes back to this activity under request code 0.
                this.room.startActivityForResult(intent, 0);
                return;
            }
            Toast.makeText(this.room, "会议尚未开始，无法添加参会人", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.room, this.room.networkErrorMsg, Toast.LENGTH_SHORT).show();
    }
}
