/*
 * Handles taps on the all-speak/mute-all button. It needs a network and at least one member whose
 * status is "0" or "2". While running is true, it sends the ids and phones of "2" members to
 * TalkingRoomAty.operateMembers with "0" and code 1; otherwise it sends the "0" members with "1"
 * and code 3. With no such member it shows a not-started toast, and with no network it shows the
 * network error text.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.http.NetworkChecker;

import java.util.ArrayList;

final class MuteAllClickListener implements View.OnClickListener {
    final TalkingRoomAty room;

    MuteAllClickListener(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onClick(View view) {
        int i;
        NetworkChecker.getInstance();
        if (NetworkChecker.isNetworkAvailable(this.room)) {
            int i2 = 0;
            // Same scan as the add-member button: i becomes 1 at the first "2" or "0" status, and
            // stays 0 if there is none.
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
                if (this.room.running) {
                    // Ids and phones are added together, so each position describes one member.
                    // operateNames and memberPhones must be at least as long as statusList.
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    for (int i3 = 0; i3 < this.room.statusList.size(); i3++) {
                        if ("2".equals(this.room.statusList.get(i3))) {
                            arrayList.add(this.room.operateNames.get(i3));
                            arrayList2.add(this.room.memberPhones.get(i3));
                        }
                    }
                    // The label changes here only when every member was selected; otherwise the
                    // reply updates it. For example, statuses ["2","2","1"] give two ids, 2 is not
                    // 3, so the text stays.
                    if (arrayList.size() == this.room.statusList.size()) {
                        this.room.speakButton.setText("全部发言");
                    }
                    // With nothing to change, no request is sent. Code 1 is the value
                    // OperateConfResponse handles as mute-all, which turns each "2" into "0".
                    if (arrayList.size() != 0) {
                        TalkingRoomAty.operateMembers(this.room, "0", arrayList, arrayList2, 1, 0);
                        return;
                    }
                    return;
                }
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                for (int i4 = 0; i4 < this.room.statusList.size(); i4++) {
                    if ("0".equals(this.room.statusList.get(i4))) {
                        arrayList3.add(this.room.operateNames.get(i4));
                        arrayList4.add(this.room.memberPhones.get(i4));
                    }
                }
                if (arrayList3.size() == this.room.statusList.size()) {
                    this.room.speakButton.setText("全部静音");
                }
                if (arrayList3.size() != 0) {
                    // Code 3 is the value OperateConfResponse handles as all-speak, which turns
                    // each "0" into "2" on success.
                    TalkingRoomAty.operateMembers(this.room, "1", arrayList3, arrayList4, 3, 0);
                    return;
                }
                return;
            }
            Toast.makeText(this.room, "会议尚未开始，无法使用此功能", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.room, this.room.networkErrorMsg, Toast.LENGTH_SHORT).show();
    }
}
