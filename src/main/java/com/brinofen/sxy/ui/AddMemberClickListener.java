/*
 * Handles the add-participant button on AppointmentChangeAty by either refusing with a toast once
 * the selected member list is full or opening NewTalkChooseAty for a result.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

/**
 * 添加参会人员按钮点击事件
 * 
 */
final class AddMemberClickListener implements View.OnClickListener {
	final AppointmentChangeAty activity;

	AddMemberClickListener(AppointmentChangeAty aty) {
		activity = aty;
	}

	@Override
	public final void onClick(View view) {
		// The check uses >=, so with a maxMembers of 10 a list that already holds 10 names blocks
		// any further additions.
		if(activity.memberNames.size()>=CommonUtils.maxMembers){
			Toast.makeText(activity,CommonUtils.maxMeetingMsg,Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(activity,NewTalkChooseAty.class);
			intent.putExtra("activity", "AppointmentChangeAty");
		    // Request code 0 sends the chooser's result back to this activity's onActivityResult.
		    activity.startActivityForResult(intent,0);
		}

	}
}
