/*
 * Handles the server's reply to a conference start from CreateConfListener. It logs the raw reply,
 * closes the dialogs and parses the JSON. On errorcode "0" it shows a success toast and opens
 * TalkingRoomAty for a result with the room name, the conf_id, and the selected numbers and names
 * held statically in TalkAty. Any other errorcode toasts the server's errormessage, and unparsable
 * data is logged and shown as a failure toast.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class StartConferenceCallback implements ResultCallback {
    final CreateConfListener              host;

    StartConferenceCallback( CreateConfListener listener) {
        host = listener;
    }

    @Override
    public final void onResult(String content){
        Log.d("responseStr", "responseStr--" + content);
        CommonUtils.dismissDialogs();
        JSONObject jObject;
        try {
            jObject = new JSONObject(content);
            // getString throws if any of these three keys is missing, so such a reply ends in the
            // catch below, which shows a failure toast.
            String  transactionid=jObject.getString("transactionid");
            String errorcode=jObject.getString("errorcode");
            String errormessage=jObject.getString("errormessage");
          
            if("0".equals(errorcode))
            {
            	// conf_id is read only on success, and its absence there also lands in the catch.
            	String confId=jObject.getString("conf_id");
            	Toast.makeText(host.mainAty.getApplicationContext(), "发起会议成功", Toast.LENGTH_LONG).show();
            	Intent intent = new Intent(host.mainAty, TalkingRoomAty.class);
            	intent.putExtra("iconference", "yesiconference");
            	intent.putExtra("activity", "MainAty");
            	intent.putExtra("icontheme", host.mainAty.roomName);
            	intent.putExtra("conf_id", confId);
				// Numbers and names are passed as two parallel lists, so the room screen receives
				// them index for index, in the order TalkAty holds them.
				intent.putStringArrayListExtra("number", TalkAty.selectedNumbers);
				intent.putStringArrayListExtra("name", TalkAty.selectedNames);
            	host.mainAty.startActivityForResult(intent,0);
            }
            else
            {
            	Toast.makeText(host.mainAty, errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("responseStr", "start conference reply could not be parsed", e);
            Toast.makeText(host.mainAty, "发起会议失败", Toast.LENGTH_SHORT).show();
        }
    }
}
