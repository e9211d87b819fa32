/*
 * Click handler that requests the current page of conference groups. It builds a request with
 * transaction id, push time, MD5 key, channel, session and operator, and adds MyGroupAty's
 * pageSize and pageIndex. It then posts getConfGroupList.xhtml with a PagedGroupListCallback,
 * which hands the reply to MyGroupAty.handleGroupListResult.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PagedGroupListClickListener implements View.OnClickListener {
    final MyGroupAty              myGroupAty;

    PagedGroupListClickListener( MyGroupAty aty) {
        myGroupAty = aty;
    }

    @Override
    public final void onClick(View v){
        JSONObject jObject = new JSONObject();

        try {

            // One timestamp goes into transactionid, pushtime and the hashed key, which keeps the
            // three consistent.
            String currentTime = CommonUtils.getTimestamp();
            jObject.put("transactionid", currentTime
                    + CommonUtils.randomDigits());
            jObject.put("pushtime", currentTime);
            String remark = CommonUtils.operator;
            String md5InputStr = remark + currentTime + "ICONF";
            jObject.put("key", CommonUtils.md5(md5InputStr));
            jObject.put("channel", "100825");
            jObject.put("sessionid", CommonUtils.sessionId);
            jObject.put("operate", remark);
            jObject.put("pagesize", myGroupAty.pageSize);
            // pageIndex is sent as it stands; this listener does not change it, so the page
            // requested depends on whatever set it earlier.
            jObject.put("pageindex", myGroupAty.pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultCallback getPagedGroupListCallback = new PagedGroupListCallback(
                this);
        myGroupAty.postJson(myGroupAty, "getConfGroupList.xhtml", jObject, "",
                getPagedGroupListCallback);

    }

}
