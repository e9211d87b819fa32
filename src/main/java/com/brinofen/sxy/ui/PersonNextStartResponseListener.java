/*
 * Handles the reply to the online-conference query from PersonNextStartListener. With errorcode
 * "0", an empty conf_id means none is running. It then logs the start action, also logs recording
 * when duration is "1", and opens dialog 1. A non-empty id shows an already-exists toast. Other
 * codes show the server message, and unparseable JSON shows a data-error toast.
 */
package com.brinofen.sxy.ui;

import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonNextStartResponseListener implements ResultCallback {
    final PersonNextStartListener owner;

    PersonNextStartResponseListener(PersonNextStartListener host) {
        owner = host;
    }

    @Override
    public void onResult(String responseStr) {
        // Runs before parsing, so the progress dialog closes on every path.
        CommonUtils.dismissDialogs();
        try {
            JSONObject resObject = new JSONObject(responseStr);
            @SuppressWarnings("unused")
            String transactionid = resObject.getString("transactionid");
            String errorcode = resObject.getString("errorcode");
            String errormessage = resObject.getString("errormessage");
            if ("0".equals(errorcode)) {
                String conf_id = resObject.getString("conf_id");
                if(!"".equals(conf_id))
                {
                    Toast.makeText(owner.activity, "当前已存在即时会议!",  Toast.LENGTH_SHORT).show();
                }else
                {
                    UserActionCollector collector = new UserActionCollector();
                    collector.collect(owner.activity, owner.activity.getResources().getString(R.string.CAJSZK));
                    if("1".equals(owner.activity.duration))
                    {
                        collector.collect(owner.activity, owner.activity.getResources().getString(R.string.CALYGNCJ));
                    }
                    owner.activity.showDialog(1);
                }
            } else {
                Toast.makeText(owner.activity, errormessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.activity, "服务器返回数据异常!", Toast.LENGTH_SHORT).show();
        }
    }
}
