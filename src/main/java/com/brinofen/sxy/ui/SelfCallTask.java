/*
 * When a tip dialog is confirmed, asks the room to run operateMembers with "2" and code 5 for the
 * operator's own line. The phone list holds CommonUtils.operator, and the id list holds the id
 * whose phone matches it.
 */
package com.brinofen.sxy.ui;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

import java.util.ArrayList;

final class SelfCallTask implements TipDialogCallback {
    final TalkingRoomAty room;

    SelfCallTask(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onConfirm() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(CommonUtils.operator);
        String str = null;
        int i = 0;
        while (true) {
            // For example, phones ["p1","p2"], ids ["a","b"] and operator "p2" give id "b". With
            // no match, str stays null and the id list holds a single null.
            if (i >= this.room.operateNames.size()) {
                break;
            } else if (this.room.memberPhones.get(i).equals(CommonUtils.operator)) {
                str = this.room.operateNames.get(i);
                break;
            } else {
                i++;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(str);
        TalkingRoomAty.operateMembers(this.room, "2", arrayList2, arrayList, 5, 0);
    }
}
