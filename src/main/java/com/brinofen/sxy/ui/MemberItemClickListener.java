/*
 * Toggles a participant's checkbox when its row in the AppointmentChangeAty member list is tapped.
 * It keeps the activity's selected numbers and names in step with that checkbox, then refreshes
 * the head count. Row 0 is the host and is forced back to checked.
 */
package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinofen.sxy.core.CommonUtils;

/**
 * 通讯录添加参会人员列表点击事件
 * 
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener{

	final AppointmentChangeAty activity;

	MemberItemClickListener(AppointmentChangeAty activity) {
		this.activity = activity;
	}

    @Override
  	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        PersonAddViewHolder personAddViewHolder = (PersonAddViewHolder) view.getTag();
        personAddViewHolder.checkBox.toggle();
        if(i == 0){
        	//用戶无法取消自己
        	personAddViewHolder.checkBox.setChecked(true);
        	Toast.makeText(activity, CommonUtils.hostCancelMsg, Toast.LENGTH_SHORT).show();
        }else{
            // Stores the new state in the adapter's static map, keyed by row position.
            PersonAddAdapter.getCheckedStates().put(i, personAddViewHolder.checkBox.isChecked());
            if(personAddViewHolder.checkBox.isChecked()){
            	activity.memberNums.add(activity.addedNums.get(i));
            	activity.memberNames.add(activity.addedNames.get(i));
            }else{
				// Unchecking removes each entry whose number equals the row's number from
				// memberNums, and removes the name at the same index from memberNames, so the two
				// lists stay aligned.
				for (int index = 0; index < activity.memberNums.size(); index++) {
					if(activity.memberNums.get(index).equals(activity.addedNums.get(i))){
						activity.memberNums.remove(index);
						activity.memberNames.remove(index);
					}
				}
            }
        }
        activity.memberCountText.setText(activity.memberNums.size()+"人");
    }
}
