/*
 * Keeps the team screen's checked members in step with two broadcasts.
 * "com.brinofen.person.Person" carries a name and number: the receiver stores them in
 * owner.selectedName and selectedNumber and removes the first matching entry from all four
 * parallel lists. It then uses that entry's stored group and child positions to mark the child
 * unchecked. "ACTION_CLEAR" unchecks every recorded child and replaces the four lists with new
 * empty ones.
 */
package com.brinofen.sxy.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选中人按钮广播接收器
 */
final class PersonSelectReceiver2 extends BroadcastReceiver {

	/**
	 * 
	 * 选中人按钮广播接收器
	 */
	PersonSelectReceiver2(TalkPersonTeamAty aty) {
		owner = aty;
	}

	/**
	 * 通过广播对所选人进行选择和取消的显示
	 * @param context Context
	 * @param intent Intent
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// With nothing checked, both actions are ignored, including ACTION_CLEAR.
		if (owner.checkedIds.size() <= 0) {
			return;
		}
		if (action.equals("com.brinofen.person.Person")) {// 选人按钮广播
			// These fields are also read by ContactExpandableAdapter.toggleChild when it unchecks
			// a member.
			owner.selectedName = intent.getStringExtra("name");
			owner.selectedNumber = intent.getStringExtra("number");
			int groupPosition = 0;
			int childPosition = 0;
			Log.d("Arrayname", "Arrayname--" + owner.checkedIds.size());
			boolean isCheck = false; // 该人是否取消选中标志
			// 遍历已选列表，找到广播中的人并将其移除
			for (int i = 0; i < owner.checkedIds.size(); i++) {
				if (owner.checkedIds.get(i).equals(owner.selectedName)
						&& owner.checkedNumbers.get(i).equals(owner.selectedNumber)) {
					owner.checkedIds.remove(i);
					owner.checkedNumbers.remove(i);
					// memberIds and memberNumbers hold positions as decimal strings. For example,
					// "2" and "5" address childLists.get(2).get(5).
					groupPosition = Integer.parseInt(owner.memberIds.get(i));
					childPosition = Integer
							.parseInt(owner.memberNumbers.get(i));
					owner.memberIds.remove(i);
					owner.memberNumbers.remove(i);
					isCheck = true;
					// Stopping at the first match removes one entry and keeps index i valid after
					// the removals.
					break;
				}
			}
			if (isCheck) {
				@SuppressWarnings("unchecked")
				Map<String, Integer> child = (Map<String, Integer>) ((List<Object>) owner.childLists
						.get(groupPosition)).get(childPosition);
				// 更新该项到未选状态
				child.put("childCheckBox", 1);
				owner.groupAdapter.notifyDataSetChanged();
			}
		} else if (action.equals("ACTION_CLEAR")) { // 清空所选人广播
			// 清空列表
			if (owner.checkedNumbers.size() > 0) {
				for (int i = 0; i < owner.checkedIds.size(); i++) {
					int groupPosition = Integer
							.parseInt(owner.memberIds.get(i));
					int childPosition = Integer.parseInt(owner.memberNumbers
							.get(i));

					@SuppressWarnings("unchecked")
					Map<String, Integer> child = (Map<String, Integer>) ((List<Object>) owner.childLists
							.get(groupPosition)).get(childPosition);

					// 更新该项到未选状态
					child.put("childCheckBox", 1);

				}
				// 清空列表
				owner.checkedIds = new ArrayList<String>();
				owner.checkedNumbers = new ArrayList<String>();
				owner.memberIds = new ArrayList<String>();
				owner.memberNumbers = new ArrayList<String>();
				owner.groupAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
