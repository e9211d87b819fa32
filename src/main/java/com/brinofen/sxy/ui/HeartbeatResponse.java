/*
 * Applies each heartbeat reply to the talking room. On errorcode "0", it copies the conference
 * status, conf_pnum, number, subject and speak mode into room fields and drives memberAdapter from
 * the status. It then rebuilds the four parallel member lists from member_list and posts an empty
 * message to messageHandler. Status "2" or "3" instead ends the activity with result 11. A
 * non-zero errorcode changes nothing, while a parse failure still posts the message.
 */
package com.brinofen.sxy.ui;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HeartbeatResponse implements ResultCallback {
    final TalkingRoomAty room;

    HeartbeatResponse(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onResult(String str) {
        Log.d("heartresponseStr", new StringBuilder("heartresponseStr--").append(str).toString());
        // The message carries no what or data; the receiver has to read the room's fields, so
        // every field update comes before the send.
        Message message = new Message();
        try {
            JSONObject responseStr = new JSONObject(str);
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                // confCard keeps the raw conf_status, which EndConfClickListener uses to pick its
                // dialog.
                this.room.confCard = responseStr.getString("conf_status");
                if ("2".equals(this.room.confCard) || "3".equals(this.room.confCard)) {
                    this.room.setResult(11);
                    Toast.makeText(this.room, "会议结束", Toast.LENGTH_SHORT).show();
                    this.room.finish();
                    return;
                }
                if ("1".equals(this.room.confCard)) {
                    // On status "1", memberAdapter is cancelled and its onFinish is called
                    // directly, so its end-of-run work happens now rather than when a timer
                    // expires.
                    this.room.memberAdapter.cancel();
                    this.room.memberAdapter.onFinish();
                } else if ("0".equals(this.room.confCard) && this.room.ready) {
                    this.room.memberAdapter.start();
                }
                // confStatus gets conf_pnum, the value TalkingRoomHandler shows in cardNumView.
                this.room.confStatus = responseStr.getString("conf_pnum");
                this.room.confNum = responseStr.getString("conf_num");
                this.room.pageName = responseStr.getString("conf_subject");
                this.room.recordTag = responseStr.getString("conf_speak");
                Log.d("conf_speak", new StringBuilder("conf_speak--").append(this.room.recordTag).toString());
                // conf_speak "0" sets running to false and labels the button for all-speak. "1"
                // sets running to true and labels it for mute-all. Any other value leaves both as
                // they were.
                if ("0".equals(this.room.recordTag)) {
                    this.room.running = false;
                    this.room.speakButton.setText("全部发言");
                } else if ("1".equals(this.room.recordTag)) {
                    this.room.running = true;
                    this.room.speakButton.setText("全部静音");
                }
                JSONArray array = new JSONArray(responseStr.getString("member_list"));
                // The four lists are cleared together and refilled in one loop, so index i names
                // the same member in each. If a later entry lacks a key, the catch runs with the
                // lists only partly refilled.
                this.room.memberNames.clear();
                this.room.operateNames.clear();
                this.room.memberPhones.clear();
                this.room.statusList.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String name = object.getString("name");
                    String id = object.getString("id");
                    String mobile = object.getString("mobile");
                    String status = object.getString("status");
                    this.room.memberNames.add(name);
                    this.room.operateNames.add(id);
                    this.room.memberPhones.add(mobile);
                    this.room.statusList.add(status);
                }
                this.room.messageHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            Log.e("heartresponseStr", "heartbeat response parse failed", e);
            // The message is posted even on failure, so the screen still refreshes, showing
            // whatever the fields held when parsing stopped.
            this.room.messageHandler.sendMessage(message);
        }
    }
}
