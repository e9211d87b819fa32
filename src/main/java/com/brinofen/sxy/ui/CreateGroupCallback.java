/*
 * Handles the reply to a create-group request. After closing the dialogs it parses the JSON. On
 * errorcode "0" it stores the returned cg_id in MyGroupAty.pendingName and sends it in a Bundle to
 * actionHandler; otherwise it toasts the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateGroupCallback implements ResultCallback {
    final MyGroupAty              myGroupAty;

    CreateGroupCallback(MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onResult(String content) {
        CommonUtils.dismissDialogs();
        Message msg = new Message();
        Bundle data = new Bundle();

        JSONObject jObject;
        try {
            jObject = new JSONObject(content);
            String transactionid = jObject.getString("transactionid");
            String errorcode = jObject.getString("errorcode");
            String errormessage = jObject.getString("errormessage");

            if ("0".equals(errorcode)) {
                // pendingName receives the new group's id, not its name; the same id also travels
                // in the message data under cg_id.
                myGroupAty.pendingName = jObject.getString("cg_id");
                data.putString("cg_id", myGroupAty.pendingName);
                msg.setData(data);
                // 将消息发送到Handler
                myGroupAty.actionHandler.sendMessage(msg);

            } else {
                Toast.makeText(myGroupAty,
                        errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing key or a malformed reply only prints the trace, and no message is sent.
            e.printStackTrace();
        }

    }

}
