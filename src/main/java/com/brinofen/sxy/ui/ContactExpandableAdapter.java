/*
 * Binds a two-level list of groups and their members to an ExpandableListView on the team screen,
 * and toggles a member's selection. Each child map holds "childname", "childnum" and
 * "childCheckBox", where Integer 0 means checked and 1 means unchecked. toggleChild flips that
 * flag and sends a broadcast with action "com.brinofen.main.TabTopActivityGroup". It also keeps
 * the owner's parallel lists checkedIds, checkedNumbers, memberIds and memberNumbers in step at
 * the same index. getChildView reads the flag back into each row's CheckBox and stores that
 * CheckBox in the row's tag for ChildClickListener.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 联系人列表适配器
 */
public final class ContactExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     * @param groups
     *            组合列表
     * @param groupFields
     *            组合字段
     * @param groupViewIds
     *            组合视图ID
     * @param children
     *            组合子项到其各子项的映射列表
     * @param childFields
     *            子项字段
     * @param childViewIds
     *            子项视图ID
     */
    public ContactExpandableAdapter(TalkPersonTeamAty owner, Context context, List groups,
	    String[] groupFields, int[] groupViewIds, List children, String[] childFields,
	    int[] childViewIds) {
	this.owner = owner;
	// 设置组合单元格数据
	this.groups = groups;
	// 设置单个单元格视图样式资源的默认值
	groupLayoutRes = R.layout.item_fenzu;
	// Both group layout fields get the same resource, so the isExpanded choice in getGroupView
	// picks the same layout until one of them is changed.
	groupLayoutResSelected = R.layout.item_fenzu;
	// 将 指定单元格对应字段 赋值给 对应成员变量（数组）
	this.groupFields = groupFields;
	// 将 指定单元格对应视图资源 赋值给 对应成员变量（数组）
	this.groupViewIds = groupViewIds;
	// 设置子项数据
	this.children = children;
	// 设置单个子项单元格样式资源的默认值
	childLayoutRes = R.layout.item_myhuiqun_ziqun;
	// As with the groups, both child layout fields hold the same resource, so isLastChild does not
	// change which layout is inflated.
	childLayoutResSelected = R.layout.item_myhuiqun_ziqun;
	// 将 指定子项单元格对应字段 赋值给 对应成员变量（数组）
	this.childFields = childFields;
	// 将 指定子项单元格对应视图资源 赋值给 对应成员变量（数组）
	this.childViewIds = childViewIds;
	// 设置布局填充器
	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 切换子项选中状态，0 为选中，1 为未选中
     * 
     * @param groupPosition
     *            int
     * @param childPosition
     *            int
     */
    public final void toggleChild(int groupPosition, int childPosition) {
	int status = 0;
	@SuppressWarnings("unchecked")
	Map<String, Object> child = (Map<String, Object>) ((List<Object>) children.get(groupPosition))
	    .get(childPosition);
	// The flag must be present and an Integer; a missing key makes the unboxing throw a
	// NullPointerException.
	status = (Integer) child.get("childCheckBox");
	Log.e("0或者1", "0或者1------->" + status);
	((Map<String, Object>) ((List<Object>) children.get(groupPosition)).get(childPosition))
	    .remove("childCheckBox");
	// Status 0 (checked) leads to the unchecking branch and status 1 to the checking branch. The
	// key was removed just above and is put back in each branch.
	if (status == 0) {
	    ((Map<String, Object>) ((List<Object>) children.get(groupPosition)).get(childPosition))
		.put("childCheckBox", 1);
	    // 发广播
	    String uncheckname = (String) ((Map<String, Object>) ((List<Object>) children
		.get(groupPosition)).get(childPosition)).get("childname");
	    // Names longer than five characters are cut to their first five before broadcasting, so a
	    // seven-character name goes out as characters 0-4.
	    if (uncheckname.length() > 5) {
		uncheckname = uncheckname.substring(0, 5);
	    }
	    String unchecknumber = (String) ((Map<String, Object>) ((List<Object>) children
		.get(groupPosition)).get(childPosition)).get("childnum");
	    Intent broadSendIntent1 = new Intent("com.brinofen.main.TabTopActivityGroup");
	    broadSendIntent1.putExtra("uncheckname", uncheckname);
	    broadSendIntent1.putExtra("unchecknumber", unchecknumber);
	    owner.sendBroadcast(broadSendIntent1);
	    // 更新列表
	    for (int i = 0; i < owner.checkedIds.size(); i++) {
		if (owner.checkedIds.get(i).equals(owner.selectedName)
		    && owner.checkedNumbers.get(i).equals(owner.selectedNumber)) {
		    owner.checkedIds.remove(i);
		    owner.checkedNumbers.remove(i);
		    owner.memberIds.remove(i);
		    owner.memberNumbers.remove(i);
		}
	    }
	} else if (status == 1) {
	    // Only a number that TalkAty.isNumberSelected does not already report can be checked;
	    // otherwise the else branch below resets the flag to 1.
	    if (!TalkAty.isNumberSelected((String) ((Map<String, Object>) ((List<Object>) children
		.get(groupPosition)).get(childPosition)).get("childnum"))) {
		// 如果已经达到上限
		if (TalkAty.isSelectionFull()) {
		    // 选择的用户大于等于最大用户数时进行提示
		    Toast.makeText(owner, CommonUtils.maxMeetingMsg,
			    Toast.LENGTH_SHORT).show();
		    ((Map<String, Object>) ((List<Object>) children.get(groupPosition)).get(childPosition))
			.put("childCheckBox", 1);
		    owner.groupAdapter.notifyDataSetChanged();
		} else {
		    // 没有记录才进行保存
		    // 组员选中
		    ((Map<String, Object>) ((List<Object>) children.get(groupPosition)).get(childPosition))
			.put("childCheckBox", 0);
		    // 发广播
		    String checkname = (String) ((Map<String, Object>) ((List<Object>) children
			.get(groupPosition)).get(childPosition)).get("childname");
		    if (checkname.length() > 5) {
			checkname = checkname.substring(0, 5);
		    }
		    String checknumber = (String) ((Map<String, Object>) ((List<Object>) children
			.get(groupPosition)).get(childPosition)).get("childnum");
		    // Numbers shorter than 11 characters are refused with a toast and reset to unchecked.
		    // An 8-digit number is rejected, while an 11-digit number passes on to the broadcast.
		    if (checknumber.length() < 11) {
			Toast.makeText(owner, "固定电话号码需加区号，请手工输入",
				Toast.LENGTH_SHORT).show();
			((Map<String, Object>) ((List<Object>) children.get(groupPosition))
			    .get(childPosition)).put("childCheckBox", 1);
			owner.groupAdapter.notifyDataSetChanged();
		    } else {
			// This broadcast uses the extras "name" and "number", while the unchecking branch uses
			// "uncheckname" and "unchecknumber" on the same action.
			Intent broadSendIntent = new Intent("com.brinofen.main.TabTopActivityGroup");
			broadSendIntent.putExtra("name", checkname);
			broadSendIntent.putExtra("number", checknumber);
			owner.sendBroadcast(broadSendIntent);
			// 向list中添加
			owner.checkedIds.add(checkname);
			owner.checkedNumbers.add(checknumber);
			owner.memberIds.add(String.valueOf(groupPosition));
			owner.memberNumbers.add(String.valueOf(childPosition));
		    }
		}
	    } else {
		((Map<String, Object>) ((List<Object>) children.get(groupPosition)).get(childPosition))
		    .put("childCheckBox", 1);
		owner.groupAdapter.notifyDataSetChanged();
	    }
	}
    }

    /**
     * 获取指定子项数据
     * 
     * @param groupPosition
     *            int
     * @param childPosition
     *            int
     * @return Object
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
	// The result is the child's data map, the same object that toggleChild and getChildView change
	// and read.
	return ((List<Object>) children.get(groupPosition)).get(childPosition);
    }

    /**
     * 获取子项ID
     * 
     * @param groupPosition
     *            int
     * @param childPosition
     *            int
     * @return long
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
	// Ids are just positions, so they change whenever rows are inserted or removed, even though
	// hasStableIds returns true.
	return (long) childPosition;
    }

    /**
     * 创建子项视图
     * 
     * @param groupPosition
     *            int
     * @param childPosition
     *            int
     * @param isLastChild
     *            boolean
     * @param convertView
     *            View
     * @param parent
     *            ViewGroup
     * @return View
     */
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
	    View convertView, ViewGroup parent) {
	View v = null;
	if (convertView == null) {
	    // 根据layout属性，来创建各自风格的子项单元格视图
	    v = inflater.inflate(isLastChild ? childLayoutResSelected : childLayoutRes, parent, false);
	} else {
	    v = convertView;
	}
	@SuppressWarnings("unchecked")
	Map<String, Object> data = (Map<String, Object>) ((List<Object>) children.get(groupPosition))
	    .get(childPosition);
	String[] from = childFields;
	int[] views = childViewIds;
	// 绑定数据Map和视图View 的简单方法（前提是所有数据都是静态数据：即文本信息）

	// 获取单个children子项的 视图层次
	TextView nameView = (TextView) v.findViewById(views[0]);
	TextView phoneView = (TextView) v.findViewById(views[1]);
	TextView statusView = (TextView) v.findViewById(views[2]);

	// 处理名称等信息
	if (nameView != null) {
	    nameView.setText((String) data.get(from[0]));
	    phoneView.setText((String) data.get(from[1]));
	    statusView.setText((String) data.get(from[2]));
	}
	// 处理选中按钮
	CheckBox checkBox = (CheckBox) v.findViewById(views[3]);
	// The tag holds the CheckBox, or null if the layout lacks one, so ChildClickListener can
	// toggle it through v.getTag().
	v.setTag(checkBox);
	if (checkBox != null) {
	    // equals(0) compares against Integer 0, so only an Integer 0 shows as checked; a String
	    // "0" or 1 shows unchecked. A null value here throws.
	    if (data.get(from[3]).equals(0)) {
		checkBox.setChecked(true);
	    } else {
		checkBox.setChecked(false);
	    }
	}

	// 返回已经绑定好数据的子项视图
	return v;
    }

    /**
     * 获取子分组的数量
     * 
     * @param groupPosition
     *            int
     * @return int
     */
    @Override
    public final int getChildrenCount(int groupPosition) {
	return ((List<Object>) children.get(groupPosition)).size();
    }

    /**
     * 获取指定组合数据
     * 
     * @param groupPosition
     *            int
     * @return Object
     */
    @Override
    public final Object getGroup(int groupPosition) {
	return groups.get(groupPosition);
    }

    /**
     * 获取组合数量
     * 
     * @return int
     */
    @Override
    public final int getGroupCount() {
	// The group count comes from children, not groups, so the two lists must have the same length
	// for getGroup to line up.
	return children.size();
    }

    /**
     * 获取指定组合ID
     * 
     * @param groupPosition
     *            int
     * @return long
     */
    @Override
    public final long getGroupId(int groupPosition) {
	return (long) groupPosition;
    }

    /**
     * 创建组合视图
     * 
     * @param groupPosition
     *            int
     * @param isExpanded
     *            boolean
     * @param convertView
     *            View
     * @param parent
     *            ViewGroup
     * @return View
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
	    ViewGroup parent) {
	View v = null;
	if (convertView == null) {
	    // 如果组合视图不存在就 创建一个组合视图
	    v = inflater.inflate(isExpanded ? groupLayoutRes : groupLayoutResSelected, parent, false);
	} else {
	    v = convertView;
	}
	// Each element of groups must be a map keyed by the names in groupFields.
	Map<String, Object> data = (Map<String, Object>) groups.get(groupPosition);
	String[] from = groupFields;
	int[] views = groupViewIds;
	// 绑定数据Map和视图View 的简单方法（前提是所有数据都是静态数据：即文本信息）
	final int lens = views.length;
	// View i is filled from groupFields[i], so groupFields must be at least as long as
	// groupViewIds; views missing from the layout are skipped.
	for (int i = 0; i < lens; ++i) {
	    // 获取单个groups组的 视图层次
	    TextView groupTextView = (TextView) v.findViewById(views[i]);
	    if (groupTextView != null) {
		// 获取List<Map<String, Object>>中groups的GROUPDATA项的值(直接用数据源的名称即可)
		groupTextView.setText((String) data.get(from[i]));
	    }
	}
	// 返回已经绑定好数据的组合视图
	return v;
    }

    /**
     * 是否有稳定ID？
     * 
     * @return boolean
     */
    @Override
    public final boolean hasStableIds() {
	return true;
    }

    /**
     * 子项是否可选
     * 
     * @param groupPosition
     *            int
     * @param childPosition
     *            int
     * @return boolean
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
	return true;
    }

    /** 布局填充器 **/
    private LayoutInflater inflater = null;
    /** 组合数据 **/
    private List groups = null;
    /** 组合单元格样式代码 **/
    private int groupLayoutRes = 0;
    private int groupLayoutResSelected = 0;
    /** 组合单元格数据字段 **/
    private String[] groupFields = null;
    /** 组合数据视图代码 **/
    private int[] groupViewIds = null;
    /** 子项数据 **/
    private List children = null;
    /** 子项（部门职员）单元格样式 **/
    private int childLayoutRes = 0;
    private int childLayoutResSelected = 0;
    /** 子项（部门职员）单元格数据字段 **/
    private String[] childFields = null;
    /** 子项（部门职员）视图代码 **/
    private int[] childViewIds = null;
    int selectedCount = 0;

    /** 群组页面 **/
	private final TalkPersonTeamAty owner;
}
