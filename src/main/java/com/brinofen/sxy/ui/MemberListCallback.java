/*
 * Parses the meeting member list returned for HistoryDetailsAty and fills its names and numbers
 * lists, putting the logged-in user's entry first. It then binds a new ContactListAdapter over
 * those lists to memberListView. An errorcode other than "0" shows the server's message; a parse
 * failure is logged and a fixed toast is shown.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MemberListCallback implements ResultCallback {
    final HistoryDetailsAty activity;

    MemberListCallback (HistoryDetailsAty historydetails)
    {
        activity = historydetails;
    }

    public final void onResult(String s)
    {
        Log.d("responseStr", (new StringBuilder("responseStr--")).append(s).toString());
        CommonUtils.dismissDialogs();
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            jsonobject.getString("transactionid");
            String errorcode = jsonobject.getString("errorcode");
            String errormessage = jsonobject.getString("errormessage");
            if ("0".equals(errorcode))
            {
                // member_list is read through getString and parsed again as a JSONArray. An empty
                // array adds nothing to the lists.
                JSONArray jsonarray = new JSONArray(jsonobject.getString("member_list"));
                int i = 0;
                for(; i < jsonarray.length(); i++)
                {
                    JSONObject jsonobject2 = jsonarray.getJSONObject(i);
                    String name = jsonobject2.getString("name");
                    String mobile = jsonobject2.getString("mobile");
                    // The logged-in user is listed first
                    if(mobile.equals(CommonUtils.operator)) {
                        // Matching entries are inserted at index 0 in both lists, keeping names
                        // and numbers aligned. For example, members A (other) then B (operator)
                        // give names [B, A] and numbers in the same order.
                        activity.names.add(0, name);
                        activity.numbers.add(0, mobile);
                    } else {
                        activity.names.add(name);
                        activity.numbers.add(mobile);
                    }
                }

                activity.memberAdapter = new ContactListAdapter(activity, activity.names, activity.numbers, activity);

                activity.memberListView.setAdapter(activity.memberAdapter);
            } else
            {
                Toast.makeText(activity, errormessage, Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException jsonexception)
        {
            Log.e("responseStr", "Unable to parse member list", jsonexception);
            Toast.makeText(activity, "获取参会人失败", Toast.LENGTH_SHORT).show();
        }
    }

}
