/*
 * When a tip dialog is confirmed, builds a recallUserToConf request for conference confId and the
 * phone at position count in memberPhones. It sends the request through
 * TalkingRoomAty.sendRequest, and RecallUserResponse handles the reply.
 */
package com.brinofen.sxy.ui;

import android.util.Log;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RecallUserTask implements TipDialogCallback {
    final TalkingRoomAty room;

    RecallUserTask(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onConfirm() {
        JSONObject jsonStrs = new JSONObject();
        try {
            String timestamp = CommonUtils.getTimestamp();
            // transactionid is the timestamp plus random digits, and the key is the MD5 of
            // operator, that timestamp and the literal "ICONF".
            jsonStrs.put("transactionid", new StringBuilder(String.valueOf(timestamp)).append(CommonUtils.randomDigits()).toString());
            jsonStrs.put("pushtime", timestamp);
            jsonStrs.put("key", CommonUtils.md5(new StringBuilder(String.valueOf(CommonUtils.operator)).append(timestamp).append("ICONF").toString()));
            jsonStrs.put("channel", "100825");
            jsonStrs.put("sessionid", CommonUtils.sessionId);
            jsonStrs.put("operate", CommonUtils.operator);
            jsonStrs.put("conf_id", this.room.confId);
            // count must be a valid index into memberPhones; an out-of-range value throws
            // IndexOutOfBoundsException, which this JSONException catch does not handle.
            jsonStrs.put("adduserphone", this.room.memberPhones.get(this.room.count));
            Log.d("jsonStrs", new StringBuilder("jsonStrs--").append(jsonStrs.toString()).toString());
        } catch (JSONException e) {
            // A put failure is only printed, and the partly filled request is still sent.
            e.printStackTrace();
        }
        TalkingRoomAty.sendRequest(this.room, "recallUserToConf.xhtml", jsonStrs, "", new RecallUserResponse(this));
    }
}
