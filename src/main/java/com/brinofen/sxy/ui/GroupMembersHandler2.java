/*
 * Handler that receives a message carrying cg_id and then calls the server in one of two ways. If
 * the activity has selected numbers, it posts addUserToConfGroup.xhtml with the group id and a
 * member_list of name and phone pairs, and AddMembersCallback handles the reply. Otherwise it
 * posts getConfGroupList.xhtml for the current page, and GroupListLoadCallback passes the reply to
 * MyGroupAty.handleGroupListResult. Both requests carry the same signed header fields, built from
 * one timestamp.
 */
package com.brinofen.sxy.ui;

import android.os.Handler;
import android.os.Message;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GroupMembersHandler2 extends Handler {
    final MyGroupAty              myGroupAty;

    GroupMembersHandler2(MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void handleMessage(Message msg){
        int temp;
        String remark;

        // A missing cg_id leaves idTemp null, and JSONObject.put with a null value leaves cg_id
        // out of the request.
        String idTemp = msg.getData().getString("cg_id");
        if (myGroupAty.selectedNumbers.size() > 0) {
            JSONArray jsonMembers = new JSONArray();
            JSONObject jObject = new JSONObject();

            try {

                String currentTime = CommonUtils.getTimestamp();
                jObject.put("transactionid", currentTime
                        + CommonUtils.randomDigits());
                jObject.put("pushtime", currentTime);
                remark = CommonUtils.operator;
                // The key is the MD5 of operator, the same timestamp used for pushtime and a fixed
                // suffix.
                String md5InputStr = remark + currentTime + "ICONF";
                jObject.put("key", CommonUtils.md5(md5InputStr));
                jObject.put("channel", "100825");
                jObject.put("sessionid", CommonUtils.sessionId);
                jObject.put("operate", remark);
                jObject.put("cg_id", idTemp);

                // selectedNames is read at the same index as selectedNumbers, so it must be at
                // least as long; for example, three numbers yield member_list entries 0 to 2, each
                // an object with m_name and m_tel.
                for (temp = 0; temp < myGroupAty.selectedNumbers.size(); temp++) {
                    JSONObject listTemp = new JSONObject();
                    listTemp.put("m_name", myGroupAty.selectedNames
                            .get(temp));
                    listTemp.put("m_tel", myGroupAty.selectedNumbers
                            .get(temp));
                    jsonMembers.put(temp, listTemp);
                }
                jObject.put("member_list", jsonMembers);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResultCallback addMembersCallback = new AddMembersCallback(
                    this);
            myGroupAty.postJson(myGroupAty, "addUserToConfGroup.xhtml",
                    jObject, "", addMembersCallback);
        } else {

            JSONObject jObject = new JSONObject();

            try {

                String currentTime = CommonUtils.getTimestamp();
                jObject.put("transactionid", currentTime
                        + CommonUtils.randomDigits());
                jObject.put("pushtime", currentTime);
                remark = CommonUtils.operator;
                String md5InputStr = remark + currentTime + "ICONF";
                jObject.put("key", CommonUtils.md5(md5InputStr));
                jObject.put("channel", "100825");
                jObject.put("sessionid", CommonUtils.sessionId);
                jObject.put("operate", remark);
                jObject.put("pagesize", myGroupAty.pageSize);
                jObject.put("pageindex", myGroupAty.pageIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ResultCallback groupListLoadCallback = new GroupListLoadCallback(
                    this);
            myGroupAty.postJson(myGroupAty, "getConfGroupList.xhtml",
                    jObject, "", groupListLoadCallback);
        }

    }

}
