/*
 * Handles the server's reply to the conference-creation request sent by CreateConfTask. It closes
 * pending dialogs and parses the JSON. On errorcode "0" it shows a success toast and opens
 * TalkingRoomAty with the new conf_id, the theme and the member lists. Any other code shows the
 * server's errormessage, and unparseable JSON shows a failure toast.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateConfResponseListener implements ResultCallback {
    final CreateConfTask owner;

    CreateConfResponseListener(CreateConfTask host) {
        owner = host;
    }

    @Override
    public void onResult(String responseStr) {
        Log.d("responseStr", "responseStr--" + responseStr);
        // Runs before parsing, so progress dialogs close on every outcome, including a parse
        // failure.
        CommonUtils.dismissDialogs();
        try {
            // A missing field throws JSONException, which is logged and reported with a toast, with
            // no navigation.
            JSONObject resObject = new JSONObject(responseStr);
            @SuppressWarnings("unused")
            String transactionid = resObject.getString("transactionid");
            String errorcode = resObject.getString("errorcode");
            // Read before errorcode is checked, so errormessage is required even on success.
            String errormessage = resObject.getString("errormessage");
            if ("0".equals(errorcode)) {
                Toast.makeText(owner.activity.getApplicationContext(), "发起会议成功", Toast.LENGTH_LONG).show();
                String confId = resObject.getString("conf_id");
                Intent intent = new Intent(owner.activity, TalkingRoomAty.class);
                intent.putExtra("iconference", "yesiconference");
                intent.putExtra("activity", "TalkPersonAffirmAty");
                intent.putExtra("icontheme", owner.activity.theme);
                intent.putExtra("conf_id", confId);
                // The member lists come from TalkAty's static selections, not from the activity
                // that sent the request.
                intent.putStringArrayListExtra("number", TalkAty.selectedNumbers);
                intent.putStringArrayListExtra("name", TalkAty.selectedNames);
                owner.activity.startActivityForResult(intent, 0);
            } else {
                Toast.makeText(owner.activity, errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("responseStr", "invalid reply", e);
            Toast.makeText(owner.activity, "发起会议失败", Toast.LENGTH_SHORT).show();

        }

    }
}
