/*
 * On confirm, builds a JSON request to cancel the conference whose id is held in activity.confDate
 * and posts it to canceOrderConf.xhtml. CancelOrderResponseHandler handles the reply.
 */
package com.brinofen.sxy.ui;

import android.util.Log;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.TipDialogCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CancelOrderRequest
  implements TipDialogCallback
{
  final AppointmentAty activity;
  CancelOrderRequest(AppointmentAty paramAppointmentAty)
  {
    this.activity = paramAppointmentAty;
  }
  
  public final void onConfirm()
  {
    JSONObject jsonStrs = new JSONObject();
    new JSONArray();
    try
    {
      String str1 = CommonUtils.getTimestamp();
      // The transaction id is the timestamp followed by random digits, while pushtime carries the
      // bare timestamp.
      String str2 = str1 + CommonUtils.randomDigits();
      jsonStrs.put("transactionid", str2);
      jsonStrs.put("pushtime", str1);
      // The key is the md5 helper applied to operator, timestamp and "ICONF" joined in that order,
      // so it depends on the push time.
      String str3 = CommonUtils.md5(CommonUtils.operator + str1 + "ICONF");
      jsonStrs.put("key", str3);
      jsonStrs.put("channel", "100825");
      jsonStrs.put("sessionid", CommonUtils.sessionId);
      jsonStrs.put("operate", CommonUtils.operator);
      jsonStrs.put("conf_id", this.activity.confDate);
      // the request holds the session id and signature, so only its transaction id is logged
      Log.d("jsonStrs", "jsonStrs--" + jsonStrs.optString("transactionid"));
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // This line is reached even after a JSONException, so a partly filled object is still posted.
    this.activity.postJson(this.activity, "canceOrderConf.xhtml", jsonStrs, "", new CancelOrderResponseHandler(this));
  }
  
}
