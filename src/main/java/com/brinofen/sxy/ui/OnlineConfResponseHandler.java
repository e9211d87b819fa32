/*
 * Handles the getOnlineConf reply that PersonInfoResponseHandler requests after a successful
 * profile load. On errorcode "0" it records a user action, then opens TalkingRoomAty if the reply
 * names a conference. A failure code shows the server message. A malformed reply is only printed.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineConfResponseHandler implements com.brinofen.sxy.http.ResultCallback {
    final PersonInfoResponseHandler handler;

    OnlineConfResponseHandler(PersonInfoResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(String responseBody) {
        try {
            JSONObject result = new JSONObject(responseBody);
            result.getString("transactionid");
            String errorCode = result.getString("errorcode");
            String errorMsg = result.getString("errormessage");

            if ("0".equals(errorCode)) {
                UserActionCollector collector = new UserActionCollector();
                collector.collect(handler.aty,
                        handler.aty.getResources().getString(R.string.CADL));
                // conf_id is staged in the shared CommonUtils.confId. An empty id means there is
                // no running conference, and nothing opens.
                com.brinofen.sxy.core.CommonUtils.confId = result.getString("conf_id");

                // A running conference is rejoined directly
                if (!"".equals(com.brinofen.sxy.core.CommonUtils.confId)) {
                    Intent intent = new Intent(handler.aty, TalkingRoomAty.class);
                    // Unlike the room opened after creating a conference, this one gets an extra
                    // keyed "MainAty" and an empty theme.
                    intent.putExtra("MainAty", "MainAty");
                    intent.putExtra("icontheme", "");
                    intent.putExtra("conf_id", com.brinofen.sxy.core.CommonUtils.confId);
                    handler.aty.startActivityForResult(intent, 0);
                    // confId is cleared right after starting the room, so a later check does
                    // not reuse it.
                    com.brinofen.sxy.core.CommonUtils.confId = "";
                }
            } else {
                Toast.makeText(handler.aty, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
