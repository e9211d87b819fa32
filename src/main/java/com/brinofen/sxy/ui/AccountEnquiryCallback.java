/*
 * Handles the server reply to an account record query for AccountenquiryAty. It first closes
 * progress dialogs and ends the list's loading state, then parses the JSON. On errorcode "0" with
 * a nonzero recharge_total_count, each entry of recharge_list is appended to four parallel
 * activity lists and the adapter is refreshed. A zero count swaps in a text-only layout with a
 * message for the current tab. Other error codes toast errormessage, and parse failures toast a
 * generic failure message.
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

final class AccountEnquiryCallback implements ResultCallback {
    final AccountenquiryAty activity;

    AccountEnquiryCallback(AccountenquiryAty accountenquiryaty) {
        activity = accountenquiryaty;
    }

    @Override
    public final void onResult(String s) {
        Log.d("responseStr", (new StringBuilder("responseStr--")).append(s).toString());
        // Dialogs and the loading indicator are cleared before parsing, so they stop even when
        // parsing later throws.
        CommonUtils.dismissDialogs();
        activity.recordListView.stopLoading();
        try {
            JSONObject jsonobject = new JSONObject(s);
            // Read only to require the field: a missing transactionid throws JSONException and
            // lands in the catch.
            jsonobject.getString("transactionid");
            String s1 = jsonobject.getString("errorcode");
            String s2 = jsonobject.getString("errormessage");
            if("0".equals(s1)) {
                String s3 = jsonobject.getString("recharge_total_count");
                if(!"0".equals(s3)) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                    // recharge_list is read as a string and then reparsed into a JSONArray.
                    JSONArray jsonarray = new JSONArray(jsonobject.getString("recharge_list"));
                    for(int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                        String s5 = jsonobject1.getString("recharge_id");
                        jsonobject1.getString("recharge_type");
                        String s7 = jsonobject1.getString("recharge_time");
                        String s8 = jsonobject1.getString("recharge_money");
                        String s9 = jsonobject1.getString("recharge_des");
                        // The four lists stay index-aligned: entry i supplies recordList,
                        // dateList, kindList (from recharge_des) and amountList at the same
                        // position.
                        activity.recordList.add(s5);
                        activity.dateList.add(s7);
                        activity.kindList.add(s9);
                        activity.amountList.add(s8);
                    }

                    activity.recordAdapter.notifyDataSetChanged();
                    // every record has been loaded
                    if(activity.recordList.size() == Integer.parseInt(s3)) {
                        // The lists accumulate across pages, so their size is compared with the
                        // server total: 20 stored of a count of 20 disables further loading, while
                        // 10 of 20 leaves it on.
                        activity.recordListView.disableLoadMore();
                        return;
                    }
                } else {
                    // The empty case hides the list area and blanks the first three texts so only
                    // city4Text carries the message: "no recharge records found" on tab 1, "no
                    // consumption records found" on tab 2, and unchanged on any other tab.
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.textLayout.setVisibility(View.VISIBLE);
                    activity.city1Text.setText("");
                    activity.city2Text.setText("");
                    activity.city3Text.setText("");
                    if(activity.selectedTab == 1)
                        activity.city4Text.setText("没有查询到您的充值记录");
                    else
                    if(activity.selectedTab == 2)
                        activity.city4Text.setText("没有查询到您的消费记录");
                }
            } else
            {
                Toast.makeText(activity, s2, Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException jsonexception) {
            Log.e("responseStr", "parse failed", jsonexception);
            // The toast text means "data parsing failed".
            Toast.makeText(activity, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }
}
