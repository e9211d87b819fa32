package com.brinofen.sxy.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

/**
 * 组合列表项子项单击监听器
 */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	/**
	 * 
	 * 组合列表项子项单击监听器 
	 */
	ChildClickListener(TalkPersonTeamAty owner1) {
		owner = owner1;
	}

	/**
	 * 子项勾选切换
	 * @param parent ExpandableListView
	 * @param v View
	 * @param groupPosition int
	 * @param childPosition int
	 * @param id long
	 * @return boolean
	 */
	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// ContactExpandableAdapter.getChildView stores the row's CheckBox as the view tag. The box
		// is flipped for immediate feedback, then toggleChild updates the stored flag.
		CheckBox cb = (CheckBox) v.getTag();
		cb.toggle();
		owner.groupAdapter.toggleChild(groupPosition, childPosition);
		// Returning false leaves the click unconsumed.
		return false;
	}

	/** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
