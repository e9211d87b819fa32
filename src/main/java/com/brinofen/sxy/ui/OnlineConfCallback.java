/*
 * Handles the getOnlineConf.xhtml reply requested by OnlineConfClickListener. After closing the
 * dialogs it parses the JSON. On errorcode "0" with a non-empty conf_id it opens TalkingRoomAty
 * for a result with the room name and the conference id. An empty conf_id shows a toast saying no
 * conference is in progress, any other errorcode shows the server's message, and unparsable data
 * shows a retry message.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineConfCallback implements ResultCallback {

    final OnlineConfClickListener onlineConfClickListener;

    OnlineConfCallback( OnlineConfClickListener listener) {
        onlineConfClickListener = listener;
    }

    @Override
    public final void onResult(String content){
        CommonUtils.dismissDialogs();

        JSONObject jObject;
        try {
            jObject = new JSONObject(content);
            // All three keys are required; a missing one jumps to the catch and its retry toast.
            String transactionid = jObject.getString("transactionid");
            String errorcode = jObject.getString("errorcode");
            String errormessage = jObject.getString("errormessage");

            if ("0".equals(errorcode)) {

                // The id is kept in the shared CommonUtils.confId only until the room is
                // launched.
                CommonUtils.confId = jObject.getString("conf_id");
                // An empty conf_id with errorcode "0" means the call succeeded but no conference
                // is running, so it is handled apart from an error code.
                if (!"".equals(CommonUtils.confId)) {
                    /** 进入会议室 */
                    Intent intent = new Intent(onlineConfClickListener.manageAty,
                            TalkingRoomAty.class);
                    intent.putExtra("MainAty", "MainAty");
                    intent.putExtra("icontheme",
                            onlineConfClickListener.manageAty.roomName);
                    intent.putExtra("conf_id", CommonUtils.confId);

                    onlineConfClickListener.manageAty.startActivityForResult(intent, 0);
                    // Cleared after launching, so a later check of confId does not find this
                    // conference's id.
                    CommonUtils.confId = "";
                } else {
                    Toast.makeText(onlineConfClickListener.manageAty,
                            "当前没有正在召开的会议!", Toast.LENGTH_SHORT).show();

                }

            } else {
                Toast.makeText(onlineConfClickListener.manageAty, errormessage,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the error-code branch, this path shows a fixed message because the server's
            // text could not be read.
            Toast.makeText(onlineConfClickListener.manageAty,
                    "服务器返回数据异常,请稍后重试!", Toast.LENGTH_SHORT).show();
        }

    }

}
