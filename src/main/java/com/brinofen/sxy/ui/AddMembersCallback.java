/*
 * Handles the server's reply to the add-members request that GroupMembersHandler2 sends. It closes
 * the dialogs and parses the JSON. On errorcode "0" it posts getConfGroupList.xhtml for
 * MyGroupAty's current pageSize and pageIndex, and AddMembersRefreshCallback hands that reply to
 * MyGroupAty.handleGroupListResult. Any other errorcode shows the server's errormessage as a
 * toast.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddMembersCallback implements ResultCallback {
    final GroupMembersHandler2              handler;

    AddMembersCallback( GroupMembersHandler2 handler1) {
        handler = handler1;
    }

    @Override
    public final void onResult(String content){
        // Dialogs are dismissed before parsing, so they close whether the reply succeeds, fails or
        // cannot be parsed.
        CommonUtils.dismissDialogs();
        JSONObject jObject;
        try {
            jObject = new JSONObject(content);
            // getString throws JSONException if any of these three keys is missing, which skips
            // both branches and only prints the stack trace.
            String transactionid = jObject.getString("transactionid");
            String errorcode = jObject.getString("errorcode");
            String errormessage = jObject.getString("errormessage");

            if ("0".equals(errorcode)) {

                JSONObject jObject2 = new JSONObject();

                try {

                    // One timestamp feeds both transactionid and pushtime, and key is the MD5 of
                    // operator, that same timestamp and a fixed suffix, so all three come from the
                    // same value.
                    String currentTime = CommonUtils.getTimestamp();
                    jObject2.put("transactionid", currentTime
                            + CommonUtils.randomDigits());
                    jObject2.put("pushtime", currentTime);
                    String remark = CommonUtils.operator;
                    String md5InputStr = remark + currentTime + "ICONF";
                    jObject2.put("key", CommonUtils.md5(md5InputStr));
                    jObject2.put("channel", "100825");
                    jObject2.put("sessionid", CommonUtils.sessionId);
                    jObject2.put("operate", remark);
                    jObject2.put("pagesize", handler.myGroupAty.pageSize);
                    jObject2.put("pageindex", handler.myGroupAty.pageIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResultCallback addMembersRefreshCallback = new AddMembersRefreshCallback(
                        this);
                handler.myGroupAty.postJson(handler.myGroupAty, "getConfGroupList.xhtml",
                        jObject2, "", addMembersRefreshCallback);

            } else {
                Toast.makeText(handler.myGroupAty,
                        errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
