/*
 * Validates and submits changes to a booked conference from AppointmentChangeAty. On click it
 * rejects a member list above CommonUtils.maxMembers and builds the begin time from the date and
 * time fields. It refuses a time earlier than fullStartDateTime, then assembles the
 * modifyConf.xhtml request from the signing fields, the conference details and the member list.
 * Finally it posts the request with an AppointmentChangeCallback.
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
 * 修改预约会议按钮点击事件
 * 
 */
final class ModifyConfClickListener implements View.OnClickListener{

	final AppointmentChangeAty activity;

	ModifyConfClickListener(AppointmentChangeAty activity) {
		this.activity = activity;
	}

    @SuppressWarnings("static-access")
	@Override
  	public void onClick(View view) {
    	
    	if(activity.memberNums.size() > CommonUtils.maxMembers) {
    		Toast.makeText(activity, CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
    	}else {
		//拼接日期
        //判断时间格式
        if(activity.timeEdit.getText().toString().length()==4){
        	activity.dateValue = "0"+activity.timeEdit.getText().toString();
        	activity.dateValue = activity.dateValue + ":00";
		}else if(activity.timeEdit.getText().toString().length()==5){
			activity.dateValue = activity.timeEdit.getText().toString();
			activity.dateValue = activity.dateValue + ":00";
		}else{
			activity.dateValue = activity.startTime;
		}
        
        // endDate joins the date text and the time with no separator and is compared as a string,
        // while dateValue keeps a space between them and is sent as conf_begintime.
        activity.endDate = activity.dateEdit.getText().toString().trim() + activity.dateValue.trim();
        activity.dateValue = activity.dateEdit.getText().toString().trim()+" "+activity.dateValue.trim();
        // A positive compareTo means the stored start is later than the chosen time, so only a
        // toast is shown and nothing is posted.
        if(activity.fullStartDateTime.compareTo(activity.endDate) > 0) {
        	Toast.makeText(activity, "预约时间早于当前时间,请重新设置", Toast.LENGTH_SHORT).show();
        }else {
        	//确定按钮
        	if(activity.timeEdit.getText().toString().length()==4){
        		activity.startDateTime = activity.dateEdit.getText().toString()+" "+"0"+activity.timeEdit.getText().toString();
        		activity.startDateTime = activity.startDateTime + ":00";
        	}else if(activity.timeEdit.getText().toString().length()==5){
        		activity.startDateTime = activity.dateEdit.getText().toString()+" "+activity.timeEdit.getText().toString();
        		activity.startDateTime = activity.startDateTime + ":00";
        	}
        	
        	activity.startDateTime = activity.dateEdit.getText().toString()+" "+activity.timeEdit.getText().toString();
        	
        	JSONObject jsonStrs = new JSONObject();//发送json数组
			JSONArray jsonArrMembers = new JSONArray();
			
			try {
				String pushtime = CommonUtils.getTimestamp();
				// The transaction id is pushtime followed by random digits, and key is the MD5 of
				// operator, the same pushtime and the fixed text ICONF, so both fields depend on
				// one pushtime value.
				String transactionid = pushtime+CommonUtils.randomDigits();
				String key = CommonUtils.md5(CommonUtils.operator+pushtime+"ICONF");
				jsonStrs.put("transactionid", transactionid);
				jsonStrs.put("pushtime",pushtime);
				jsonStrs.put("key", key);
				jsonStrs.put("channel",  "100825");//渠道来源
				jsonStrs.put("sessionid", CommonUtils.sessionId);
				jsonStrs.put("conf_id", activity.confId);//会议id
				jsonStrs.put("conf_creater", CommonUtils.operator);//创建人
				jsonStrs.put("conf_record", activity.creCode);//录音标

				jsonStrs.put("conf_subject", activity.confSubject);//主题
				jsonStrs.put("conf_pwd", "");//会议密码
				jsonStrs.put("conf_type",  "2");//会议类型
				jsonStrs.put("conf_begintime", activity.dateValue);//会议开始时间
				
				// Names and numbers are paired by index, so memberNames and memberNums must have
				// the same length and order.
				for(int i=0;i<activity.memberNames.size();i++){
					JSONObject jsonObjMember = new JSONObject();//联系人
					jsonObjMember.put("name", activity.memberNames.get(i));
					jsonObjMember.put("tel", activity.memberNums.get(i));
					jsonArrMembers.put(i, jsonObjMember);
				}
				jsonStrs.put("member_list", jsonArrMembers);//联系人
				Log.d("jsonStrs", "jsonStrs--"+jsonStrs.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The callback receives this listener rather than the activity, and the request is
			// still posted even if a JSONException left jsonStrs partly filled.
			AppointmentChangeCallback callBackResponse = new AppointmentChangeCallback(this);
			activity.postJson(activity,"modifyConf.xhtml",jsonStrs,"", callBackResponse);
			
        }
    }
    	
   
	}
}
