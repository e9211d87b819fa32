/*
 * Reads the booking screen's date and time fields and builds the begin time as date, a space and
 * "HH:MM:00". It refuses an empty date, an empty time, or a begin time earlier than
 * owner.dateTime. Otherwise it builds the createConf JSON request with a member_list taken from
 * the intent extras. The request is posted to "createConf.xhtml" with ConfCreateCallback handling
 * the reply. The intermediate values are kept in the owner's prefix, suffix and title fields.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交会议单击监听器
 */
final class SubmitConfClickListener implements View.OnClickListener {
    /**
     * 
     * 提交会议单击监听器
     */
    SubmitConfClickListener(TalkSubscribeAty aty) {
	this.owner = aty;
    }

    @Override
    public final void onClick(View v) {
	owner.prefix = owner.dateEdit.getText().toString();
	owner.suffix = owner.timeEdit.getText().toString();
	// A four-character time such as "9:30" becomes "09:30:00", a five-character "09:30" becomes
	// "09:30:00", and any other length is used trimmed as it is.
	if (owner.timeEdit.getText().toString().length() == 4) {
	    owner.title = "0" + owner.timeEdit.getText().toString();
	    owner.title = owner.title + ":00";
	} else if (owner.timeEdit.getText().toString().length() == 5) {
	    owner.title = owner.timeEdit.getText().toString();
	    owner.title = owner.title + ":00";
	} else {
	    owner.title = owner.timeEdit.getText().toString().trim();
	}
	// The title is built before the emptiness checks. suffix is the untrimmed raw text, so a time
	// made only of spaces passes the check below.
	owner.title = owner.prefix.trim() + " " + owner.title.trim();
	if (owner.prefix.equals("")) {
	    Toast.makeText(owner.getApplicationContext(), "请设置会议日期",
		    Toast.LENGTH_LONG).show();
	} else if (owner.suffix.equals("")) {
	    Toast.makeText(owner.getApplicationContext(), "请设置会议时间",
		    Toast.LENGTH_LONG).show();
	} else {
	    // 预约时间早于当前时间时提示
	    if (owner.dateTime.compareTo(owner.title) > 0) {
		Log.d("", "aaaa--" + owner.dateTime);
		Log.d("", "aaaa--" + owner.title);
		Toast.makeText(owner.getApplicationContext(), "预约时间早于当前时间,请重新设置",
			Toast.LENGTH_LONG).show();
	    } else {
		// 向服务器发请求，如果返回成功，转到已预约界面
		String transactionid = "";
		// 拼写Json字符串
		JSONObject jsons = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// A JSONException only prints its trace; the request is still posted with whatever fields
		// were put before the failure.
		try {
		    // One timestamp feeds the transaction id (with random digits appended), pushtime, and
		    // the md5 input operator + timestamp + "ICONF".
		    transactionid = CommonUtils.getTimestamp();
		    jsons.put("transactionid", transactionid
			+ CommonUtils.randomDigits());
		    jsons.put("pushtime", transactionid);
		    jsons.put("key",
			CommonUtils.md5(CommonUtils.operator + transactionid
			    + "ICONF"));
		    jsons.put("channel", "100825");
		    jsons.put("sessionid", CommonUtils.sessionId);
		    jsons
			    .put("conf_creater",
				CommonUtils.operator);
		    jsons.put("conf_record", owner.crd);
		    jsons.put("conf_subject", owner.iconTheme);
		    jsons.put("conf_pwd", "");
		    jsons.put("conf_type", "2");
		    jsons.put("conf_begintime", owner.title);
		    // numArrayList drives the loop, so nameArrayList needs at least as many entries; both
		    // extras are read again on each pass.
		    for (int i = 0; i < owner.getIntent()
			.getStringArrayListExtra("numArrayList").size(); i++) {
			JSONObject json = new JSONObject();
			json.put("name", owner.getIntent()
			    .getStringArrayListExtra("nameArrayList").get(i));
			json.put("tel", owner.getIntent()
			    .getStringArrayListExtra("numArrayList").get(i));
			// Members are placed at index i, matching their order in the intent lists.
			jsonArray.put(i, json);
		    }
		    jsons.put("member_list", jsonArray);
		    Log.d("jsonStrs", "jsonStrs--" + jsons.toString());
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		// 回调方法
		owner.postJson(owner, "createConf.xhtml", jsons,
		    "", new ConfCreateCallback(this));
	    }
	}
    }

    /** 预约会议页面 **/
    final TalkSubscribeAty owner;
}
