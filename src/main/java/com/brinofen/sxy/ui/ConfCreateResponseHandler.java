/*
 * Handles the createConf reply. On errorcode "0" it shows a success toast and opens TalkingRoomAty
 * with the new conf_id, the request's theme, and TalkAty's selected names and numbers. Any other
 * code shows the server's message. A reply that fails to parse shows a generic failure toast.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfCreateResponseHandler implements com.brinofen.sxy.http.ResultCallback {
    final ConfCreateRequest request;

    ConfCreateResponseHandler(ConfCreateRequest request) {
        this.request = request;
    }

    @Override
    public final void onResult(String responseBody) {
        Log.d("responseStr", "responseStr--" + responseBody);
        // Dialogs are dismissed before parsing, so they close on success, on a server error and on
        // a malformed reply alike.
        com.brinofen.sxy.core.CommonUtils.dismissDialogs();

        try {
            JSONObject result = new JSONObject(responseBody);
            // Read only to require the field. A missing key throws, and the catch reports the
            // malformed reply.
            result.getString("transactionid");
            // errormessage is read even on success; a reply without it is treated as malformed.
            String errorCode = result.getString("errorcode");
            String errorMsg = result.getString("errormessage");

            if ("0".equals(errorCode)) {
                Toast.makeText(request.aty.getApplicationContext(), "发起会议成功", Toast.LENGTH_LONG).show();
                String confId = result.getString("conf_id");

                // The room is started for a result with request code 0. The extras iconference and
                // activity carry fixed marker strings.
                Intent intent = new Intent(request.aty, TalkingRoomAty.class);
                intent.putExtra("iconference", "yesiconference");
                intent.putExtra("activity", "MainAty");
                intent.putExtra("icontheme", request.aty.theme);
                intent.putExtra("conf_id", confId);
                intent.putStringArrayListExtra("number", TalkAty.selectedNumbers);
                intent.putStringArrayListExtra("name", TalkAty.selectedNames);
                request.aty.startActivityForResult(intent, 0);
            } else {
                Toast.makeText(request.aty, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            Log.e("responseStr", "malformed createConf reply", ex);
            Toast.makeText(request.aty, "发起会议失败", Toast.LENGTH_SHORT).show();
        }
    }
}
