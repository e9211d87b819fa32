/*
 * Handles the server's reply to the conference-creation request that SubmitConfClickListener
 * posts. CommonUtils.dismissDialogs is called first, then the response is parsed. On errorcode "0"
 * it records a user action, shows a success toast, sets result 1 on the booking screen and
 * finishes it. Any other code shows the server's errormessage.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.UserActionCollector;

import org.json.JSONException;
import org.json.JSONObject;

// 创建会议请求结果回调
final class ConfCreateCallback implements ResultCallback {
    // 处理服务器返回的字符串
    @Override
    public final void onResult(String responseStr) {
	Log.d("responseStr", "responseStr--" + responseStr);
	CommonUtils.dismissDialogs();
	// 转成Json格式并进行解析
	JSONObject json = null;
	try {
	    // Malformed JSON and a missing key both land in the catch, which logs the error and shows
	    // the generic failure toast.
	    json = new JSONObject(responseStr);
	    // All four keys must be present; a missing one throws, and the catch ends the call
	    // with a failure message.
	    json.getString("transactionid");
	    String errorcode = json.getString("errorcode");
	    String errormessage = json.getString("errormessage");
	    json.getString("conf_id");
	    if ("0".equals(errorcode)) {
		// 进行统计
		new UserActionCollector().collect(owner.owner, owner.owner
		    .getResources().getString(
				R.string.CAQDYY));
		Toast.makeText(
		    owner.owner.getApplicationContext(), "预约会议成功",
		    Toast.LENGTH_LONG).show();
		// Result code 1 is what the booking screen's caller receives on success.
		owner.owner.setResult(1);
		owner.owner.finish();
	    } else {
		Toast.makeText(owner.owner, errormessage, Toast.LENGTH_SHORT).show();
	    }
	} catch (JSONException e) {
	    Log.e("responseStr", "responseStr parse failed", e);
	    Toast.makeText(owner.owner, "预约会议失败", Toast.LENGTH_LONG).show();
	}
    }

    ConfCreateCallback(SubmitConfClickListener aty) {
	owner = aty;
    }

    /** 提交会议单击监听器 **/
    private final SubmitConfClickListener owner;
}
