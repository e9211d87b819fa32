/*
 * Redraws the talking room from its fields whenever a message arrives, ignoring the message
 * content. It shows confStatus, the count of connected members and the subject. On the first pass
 * while ready is true it builds the member list adapter; after that it refreshes the existing one.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

final class TalkingRoomHandler extends Handler {
    final TalkingRoomAty room;

    TalkingRoomHandler(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void handleMessage(Message message) {
        this.room.cardNumView.setText(this.room.confStatus);
        int liveCount = 0;
        // Counts statuses "0" and "2"; for example, ["0","1","2"] shows 2.
        for (int i = 0; i < this.room.statusList.size(); i++) {
            if (this.room.statusList.get(i).equals("0") || this.room.statusList.get(i).equals("2")) {
                liveCount++;
            }
        }
        this.room.personNumView.setText(new StringBuilder(String.valueOf(liveCount)).toString());
        this.room.confTitleView.setText(this.room.pageName);
        // ready is cleared once the adapter is built, so later messages only call
        // notifyDataSetChanged and rely on rollCallHelper having been set by this branch.
        if (this.room.ready) {
            this.room.rollCallHelper = new TalkingRoomAdapter(this.room, this.room.memberNames, this.room.memberPhones, this.room.statusList, this.room, new MemberActionHandler(this), this.room.memberListView.a());
            this.room.memberListView.setAdapter(this.room.rollCallHelper);
            this.room.ready = false;
            return;
        }
        this.room.rollCallHelper.notifyDataSetChanged();
    }
}
