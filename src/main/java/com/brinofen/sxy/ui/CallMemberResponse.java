/*
 * Handles the reply to a call-member request in the talking room. Errorcode "0" toasts that the
 * call has been placed, and any other code toasts the failure with the server's errormessage. A
 * reply that cannot be parsed, or lacks transactionid, errorcode or errormessage, toasts a bare
 * failure. Nothing else in the room changes.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CallMemberResponse implements ResultCallback {
    final TalkingRoomAty room;

    CallMemberResponse(TalkingRoomAty aty) {
        this.room = aty;
    }

    @Override
    public final void onResult(String str) {
        Log.d("responseStr", new StringBuilder("responseStr--").append(str).toString());
        try {
            JSONObject responseStr = new JSONObject(str);
            responseStr.getString("transactionid");
            String errorcode = responseStr.getString("errorcode");
            String errormessage = responseStr.getString("errormessage");
            if ("0".equals(errorcode)) {
                Toast.makeText(this.room, "已发起呼叫,请等待参会人进入", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.room, "呼叫失败:" + errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(this.room, "呼叫失败", Toast.LENGTH_SHORT).show();
        }
    }
}
