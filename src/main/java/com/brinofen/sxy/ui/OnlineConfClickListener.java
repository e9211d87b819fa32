/*
 * Click handler on ManageAty that asks the server for the conference currently in progress. It
 * builds a signed request from one timestamp and shows the loading dialog if one is not already on
 * screen. It then posts getOnlineConf.xhtml through HttpRequestManager, with an OnlineConfCallback
 * to handle the reply.
 */
package com.brinofen.sxy.ui;

import android.view.View;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;

import app.task.HttpRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

final class OnlineConfClickListener implements View.OnClickListener {
    final ManageAty              manageAty;

    OnlineConfClickListener( ManageAty aty) {
        manageAty = aty;
    }

    @Override
    public final void onClick(View v){

        JSONObject jObject = new JSONObject();

        try {
            String currentTime = CommonUtils.getTimestamp();
            jObject.put("transactionid", currentTime
                    + CommonUtils.randomDigits());
            jObject.put("pushtime", currentTime);
            // The key is the MD5 of operator, the same timestamp as pushtime and a fixed suffix,
            // so all of them come from one value.
            String md5InputStr = CommonUtils.operator + currentTime + "ICONF";
            jObject.put("key", CommonUtils.md5(md5InputStr));
            jObject.put("channel", "100825");
            jObject.put("sessionid", CommonUtils.sessionId);
            jObject.put("operate", CommonUtils.operator);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultCallback getOnlineConfCallback = new OnlineConfCallback(this);
        // The check avoids opening a second loading dialog while one is showing;
        // OnlineConfCallback dismisses it when the reply arrives.
        if (CommonUtils.loadingDialog == null
                || !CommonUtils.loadingDialog.isShowing()) {
            CommonUtils.showLoading(manageAty);
        }
        HttpRequestManager.getInstance().postJson(manageAty, "getOnlineConf.xhtml",
                jObject, "", getOnlineConfCallback);
    }
}
