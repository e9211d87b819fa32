/*
 * Handles the reply to a conference operation and updates the talking room to match. The operation
 * code and position given at construction decide what happens on errorcode "0". Codes 0 and 2 set
 * one member to "0" or "2", and codes 1 and 3 flip every "2" to "0" or every "0" to "2" and update
 * running and the speak button. Code 4 sets one member to "1", and code 5 sends a getBalance
 * request handled by GetBalanceResponse. Each status change is followed by notifyDataSetChanged on
 * rollCallHelper.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class OperateConfResponse implements ResultCallback {
    final TalkingRoomAty room;
    /**
     * Operation code from 0 to 5, as handled below; any other value does nothing on success.
     */
    private final int operation;
    /**
     * Row index used by codes 0, 2 and 4; for those codes it must be a valid statusList index.
     */
    private final int position;

    OperateConfResponse(TalkingRoomAty aty, int i, int i2) {
        this.room = aty;
        this.operation = i;
        this.position = i2;
    }

    @Override
    public final void onResult(String str) {
        Log.d("responseStr", new StringBuilder("operateConfresponseStr--").append(str).toString());
        try {
            JSONObject responseStr = new JSONObject(str);
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            String errormessage = responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                if (this.operation == 0) {
                    new UserActionCollector().collect(this.room, this.room.getResources().getString(R.string.CADRBJY));
                    Toast.makeText(this.room, "静音成功", Toast.LENGTH_SHORT).show();
                    // Single mute sets that position's status to "0"; for example, position 1 in
                    // ["2","2"] gives ["2","0"].
                    this.room.statusList.set(this.position, "0");
                    this.room.rollCallHelper.notifyDataSetChanged();
                } else if (this.operation == 1) {
                    new UserActionCollector().collect(this.room, this.room.getResources().getString(R.string.CAQTBJY));
                    // After mute-all, the button offers all-speak and running turns false,
                    // matching what HeartbeatResponse sets for conf_speak "0".
                    this.room.speakButton.setText("全部发言");
                    this.room.running = false;
                    Toast.makeText(this.room, "全部静音成功", Toast.LENGTH_SHORT).show();
                    // Only "2" entries change; for example, ["2","1","0"] becomes ["0","1","0"]
                    // and the "1" member is left alone.
                    for (int i = 0; i < this.room.statusList.size(); i++) {
                        if ("2".equals(this.room.statusList.get(i))) {
                            this.room.statusList.set(i, "0");
                        }
                    }
                    this.room.rollCallHelper.notifyDataSetChanged();
                } else if (this.operation == 2) {
                    new UserActionCollector().collect(this.room, this.room.getResources().getString(R.string.CADRBFY));
                    Toast.makeText(this.room, "发言成功", Toast.LENGTH_SHORT).show();
                    this.room.statusList.set(this.position, "2");
                    this.room.rollCallHelper.notifyDataSetChanged();
                } else if (this.operation == 3) {
                    new UserActionCollector().collect(this.room, this.room.getResources().getString(R.string.CAQTBFY));
                    // Mirror of code 1: running turns true, the label offers mute-all, and only
                    // "0" entries become "2".
                    this.room.speakButton.setText("全部静音");
                    this.room.running = true;
                    Toast.makeText(this.room, "全部发言成功", Toast.LENGTH_SHORT).show();
                    for (int i2 = 0; i2 < this.room.statusList.size(); i2++) {
                        if ("0".equals(this.room.statusList.get(i2))) {
                            this.room.statusList.set(i2, "2");
                        }
                    }
                    this.room.rollCallHelper.notifyDataSetChanged();
                } else if (this.operation == 4) {
                    Toast.makeText(this.room, "请出成功", Toast.LENGTH_SHORT).show();
                    // After this change, the member no longer counts in TalkingRoomHandler's live
                    // count and fails MemberActionHandler's status check.
                    this.room.statusList.set(this.position, "1");
                    this.room.rollCallHelper.notifyDataSetChanged();
                } else if (this.operation == 5) {
                    // Code 5 starts a second request instead of changing statuses, and leaves
                    // closing the room to GetBalanceResponse.
                    JSONObject jsonStrs = new JSONObject();
                    try {
                        String timestamp = CommonUtils.getTimestamp();
                        // transactionid is the timestamp followed by random digits. The same
                        // timestamp goes into pushtime and into the MD5 key, which is built from
                        // operator, timestamp and the literal "ICONF".
                        jsonStrs.put("transactionid", new StringBuilder(String.valueOf(timestamp)).append(CommonUtils.randomDigits()).toString());
                        jsonStrs.put("pushtime", timestamp);
                        jsonStrs.put("key", CommonUtils.md5(new StringBuilder(String.valueOf(CommonUtils.operator)).append(timestamp).append("ICONF").toString()));
                        jsonStrs.put("channel", "100825");
                        jsonStrs.put("sessionid", CommonUtils.sessionId);
                        jsonStrs.put("operate", CommonUtils.operator);
                        Log.d("jsonStrs", new StringBuilder("jsonStrs--").append(jsonStrs.toString()).toString());
                    } catch (JSONException e) {
                        // A put failure is only printed; the request is still posted with whatever
                        // fields were set.
                        e.printStackTrace();
                    }
                    // The callback gets this object, and GetBalanceResponse reaches the room
                    // through it.
                    this.room.postJson(this.room, "getBalance.xhtml", jsonStrs, "", new GetBalanceResponse(this));
                }
            } else {
                Toast.makeText(this.room, errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e2) {
            // A reply that cannot be parsed leaves statuses and labels unchanged and shows no
            // toast.
            Log.e("responseStr", "operateConf response parse failed", e2);
        }
    }
}
