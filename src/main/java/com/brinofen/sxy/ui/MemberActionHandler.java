/*
 * Handles an action on one member row of the talking room. With a network, it records the action;
 * if that member's status is "0" or "2", it stores the row index in selectedIndex and opens dialog
 * 2. Any other status, such as "1", toasts that the member is not connected. Without a network, it
 * shows the network error text.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.UserActionCollector;

final class MemberActionHandler implements MemberActionListener {
    final TalkingRoomHandler handler;

    MemberActionHandler(TalkingRoomHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public final void onMemberAction(int i) {
        NetworkChecker.getInstance();
        if (!NetworkChecker.isNetworkAvailable(this.handler.room)) {
            Toast.makeText(this.handler.room, this.handler.room.networkErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            new UserActionCollector().collect(this.handler.room, this.handler.room.getResources().getString(R.string.CADRQC));
            // i must be a valid index into statusList; an out-of-range value throws before any
            // dialog opens.
            if (this.handler.room.statusList.get(i).equals("0") || this.handler.room.statusList.get(i).equals("2")) {
                this.handler.room.selectedIndex = i;
                this.handler.room.showDialog(2);
                return;
            }
            Toast.makeText(this.handler.room, "该参会人未接通，不能做此操作", Toast.LENGTH_SHORT).show();
        }
    }
}
