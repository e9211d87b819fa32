/*
 * Handles the checkAppUpdate reply for CheckUpdateClickListener. After dismissing dialogs it
 * parses the JSON. On errorcode "0" it logs a user action and copies ver, ver_des, ver_url and
 * update_mode into a Bundle, which is sent as a Message to the activity's messageHandler. Other
 * codes toast errormessage, and malformed JSON toasts an update-check failure.
 */
package com.brinofen.sxy.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckUpdateCallback implements ResultCallback {
    final CheckUpdateClickListener owner;

    CheckUpdateCallback(CheckUpdateClickListener checkupdateclicklistener) {
        owner = checkupdateclicklistener;
    }

    @Override
    public final void onResult(String s) {
        Log.d("responseStr", (new StringBuilder("responseStr--")).append(s).toString());
        CommonUtils.dismissDialogs();
        Message message = new Message();
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonobject = new JSONObject(s);
            // Read only so that a missing transactionid raises JSONException and takes the failure
            // path.
            jsonobject.getString("transactionid");
            String s1 = jsonobject.getString("errorcode");
            String s2 = jsonobject.getString("errormessage");
            if("0".equals(s1)) {
                (new UserActionCollector()).collect(owner.activity, owner.activity.getResources().getString(R.string.CAJCGX));
                // Each of the four fields must be present: a missing one throws before
                // sendMessage, so a partial bundle is never dispatched.
                bundle.putString("ver", jsonobject.getString("ver"));
                bundle.putString("ver_des", jsonobject.getString("ver_des"));
                bundle.putString("ver_url", jsonobject.getString("ver_url"));
                bundle.putString("update_mode", jsonobject.getString("update_mode"));
                message.setData(bundle);
                // The handler processes the message on its own looper, so the dialog is shown
                // there rather than from inside this callback.
                owner.activity.messageHandler.sendMessage(message);
            } else
            {
                Toast.makeText(owner.activity, s2, Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException jsonexception) {
            Log.e("responseStr", "Malformed update check response", jsonexception);
            Toast.makeText(owner.activity, "检查更新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
