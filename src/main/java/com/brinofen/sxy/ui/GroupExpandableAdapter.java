/*
 * Feeds an ExpandableListView from a list of group maps and a parallel list of child-map lists,
 * and toggles a child's selection. Each child map keeps its state under "childCheckBox" as Integer
 * 0 (checked) or 1 (unchecked). toggleChild flips that value and mirrors the change into the
 * activity's four parallel selection lists and NewTalkChooseAty's static number and name lists.
 * getChildView reads the same key back, so a refresh after toggling shows the new state.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;

import java.util.List;
import java.util.Map;

public final class GroupExpandableAdapter extends BaseExpandableListAdapter {
    final NewTalkChoosePersonTeamAty activity;
    /**
     * Holds one List of child maps per group, indexed like groupFrom; its size also sets
     * getGroupCount.
     */
    private List childFrom;
    private int childLayout;
    private int childLayoutSelected;
    /**
     * Child keys and view ids are used by position: indexes 0 to 2 feed three TextViews and index
     * 3 the CheckBox, so both arrays need at least four entries.
     */
    private String[] childFromKeys;
    private int[] childToViews;
    private List groupFrom;
    private int groupLayout;
    private int groupLayoutSelected;
    private String[] groupFromKeys;
    private int[] groupToViews;
    private LayoutInflater inflater;
    int selectionMode;

    /**
     * 构造器1，该adapter在这里初始化
     * @param activity 调用这个adapter的activity
     * @param context 需要传一个Context进来，一般传这个activity就可以了
     * @param groupFrom 这是组一级列表的容器，带初始化数据
     * @param groupFromKeys 这是组一级列表的数据key值，比如String
     * []{"name","note","cord"}里面就填这三个的key
     * @param groupToViews 组布局中各元素的id，比如new int[]{R.id.
     * group_name,R.id.group_note,R.id.group_cord}
     * @param childFrom 这是子列表的容器，带初始化数据，注意，childFrom的元素
     * 要跟groupFrom一一对应
     * @param childFromKeys 这是子列表的数据key值，比如String
     * []{"name","note","cord"}里面就填这三个的key
     * @param childToViews 子列表布局中各元素的id，比如new int[]{R.id.
     * group_name,R.id.group_note,R.id.group_cord}
     * 
     */
    // 构造器，该adapter在这里初始化
    public GroupExpandableAdapter(NewTalkChoosePersonTeamAty activity, Context context,
            List groupFrom, 
            String[] groupFromKeys, int[] groupToViews, 
            List childFrom, 
            String[] childFromKeys,int[] childToViews) {
        // Delegates to the private constructor, supplying the fixed group and child layouts.
        this(activity, context, groupFrom, R.layout.item_fenzu, R.layout.item_fenzu,
                groupFromKeys, groupToViews, childFrom, R.layout.item_myhuiqun_ziqun,
                R.layout.item_myhuiqun_ziqun, childFromKeys, childToViews);
    }

    /**
     * 构造器2
     * @param context 需要传一个Context进来，一般传这个activity就可以了
     * @param groupFrom 这是组一级列表的容器，带初始化数据
     * @param groupLayout 未使用，组布局固定为item_fenzu
     * @param groupLayoutSelected 未使用，组展开时的布局同样固定为item_fenzu
     * @param groupFromKeys 这是组一级列表的数据key值，比如String
     * []{"name","note","cord"}里面就填这三个的key
     * @param groupToViews 组布局中各元素的id，比如new int[]{R.id.
     * group_name,R.id.group_note,R.id.group_cord}
     * @param childFrom 这是子列表的容器，带初始化数据，元素要跟groupFrom一一对应
     * @param childLayout 未使用，子项布局固定为item_myhuiqun_ziqun
     * @param childLayoutSelected 未使用，最后一个子项的布局同样固定为item_myhuiqun_ziqun
     * @param childFromKeys 这是子列表的数据key值，比如String
     * []{"name","note","cord"}里面就填这三个的key
     * @param childToViews 子列表布局中各元素的id，比如new int[]{R.id.
     * group_name,R.id.group_note,R.id.group_cord}
     * 
     */
    // 构造器，该adapter在这里初始化
    private GroupExpandableAdapter(
    		NewTalkChoosePersonTeamAty activity,
    		Context context,
            List groupFrom, int groupLayout,
            int groupLayoutSelected, String[] groupFromKeys,
            int[] groupToViews, List childFrom, int childLayout,
            int childLayoutSelected, String[] childFromKeys,
            int[] childToViews) {
    	this.activity = activity;
        this.groupFrom = groupFrom;
        this.groupLayout = R.layout.item_fenzu;
        this.groupLayoutSelected = R.layout.item_fenzu;
        this.groupFromKeys = groupFromKeys;
        this.groupToViews = groupToViews;
        this.childFrom = childFrom;
        this.childLayout = R.layout.item_myhuiqun_ziqun;
        this.childLayoutSelected = R.layout.item_myhuiqun_ziqun;
        this.childFromKeys = childFromKeys;
        this.childToViews = childToViews;
    	
        // Obtained once here and reused by both view-building methods.
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 切换子项的选中状态（childCheckBox：0为选中，1为未选中），并同步已选列表
    public final void toggleChild(int groupPos, int childPos) {
        
        // Unboxing the stored Integer throws a NullPointerException if the map lacks
        // "childCheckBox", so every child map must carry that key.
        int childc = (Integer) ((Map) ((List) this.childFrom.get(groupPos)).get(childPos)).get("childCheckBox");
        Log.e("0或者1", "0或者1------->"+childc);
        
        // 删除原有数据
		((Map)((List)this.childFrom.get(groupPos)).get(childPos)).remove("childCheckBox");
		// 0 means currently checked, so this branch unchecks the child. Only 0 and 1 are handled;
		// the key was removed above, so with any other value it stays absent.
		if(childc == 0) {
			// 改变当前对象
			((Map)((List)this.childFrom.get(groupPos)).get(childPos)).put("childCheckBox", 1);
			
			String childname = (String)((Map)((List)this.childFrom.get(groupPos)).get(childPos)).get("childname");
			String childnum = (String)((Map)((List)this.childFrom.get(groupPos)).get(childPos)).get("childnum");

			// The number is dropped from NewTalkChooseAty's static lists before the activity's own
			// lists are cleaned.
			NewTalkChooseAty.removeNumber(childnum);// 删除姓名和号码
			// An entry matches only if both name and number agree at the same index. The four
			// lists are appended together in the checking branch, so index i names the same child
			// in each.
			for(int i=0;i<activity.checkedPhones.size();i++) {// 联系人名字--包括群组和联系人
				if(activity.checkedPhones.get(i).equals(childname) && activity.selectedPhones.get(i).equals(childnum)) {
					activity.checkedPhones.remove(i);
					activity.selectedPhones.remove(i);// 号码
                    activity.selectedNames.remove(i);// 组下标
                    activity.selectedIds.remove(i);// 子项下标
				}
			}
			
		} else if(childc == 1) {
			//改变当前对象
            if (NewTalkChooseAty.checkDuplicate(((String) ((Map) ((List) this.childFrom.get(groupPos)).get(
                    childPos)).get("childnum")))) {// 该号码有重复性
                ((Map)((List) this.childFrom.get(groupPos)).get(childPos)).put("childCheckBox", 1);
                // A number already chosen elsewhere is left unchecked, and the refresh redraws the
                // row from the stored 1.
                activity.groupAdapter.notifyDataSetChanged();
            } else {
                ((Map)((List) this.childFrom.get(groupPos)).get(childPos)).put("childCheckBox", 0);
                String childname = (String)((Map)((List) this.childFrom.get(groupPos)).get(childPos)).get("childname");
                String childnum = (String)((Map)((List) this.childFrom.get(groupPos)).get(childPos)).get("childnum");
                // Numbers shorter than 11 characters count as landlines without an area code. A
                // 7-digit number, for example, gets the toast and its state goes back to 1, so
                // nothing is added to any list.
                if (childnum.length() < 11) {
                    Toast.makeText(activity, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
                    ((Map)((List) this.childFrom.get(groupPos)).get(childPos)).put("childCheckBox", 1);
                    activity.groupAdapter.notifyDataSetChanged();
                } else {
                    // The static lists and the activity's four lists are appended in one step so
                    // their indexes stay aligned; group and child positions are stored as strings.
                    NewTalkChooseAty.selectedNumbers.add(childnum);
                    NewTalkChooseAty.selectedNames.add(childname);
                    
                    activity.checkedPhones.add(childname);
                    activity.selectedPhones.add(childnum);// 号码
                    activity.selectedNames.add(groupPos+"");// 组下标
                    activity.selectedIds.add(childPos+"");// 子项下标
                }
            }
		}
    }

    // 获取指定位置的子项数据
    public Object getChild(int groupPosition, int childPosition) {
        // These are unchecked casts, so childFrom must hold Lists of Maps keyed by String.
        return ((List<Map<String, ?>>) this.childFrom.get(groupPosition))
                .get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within the group, and hasStableIds reports them as stable.
        return childPosition;
    }

    // 生成并填充子项的视图
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; both layout choices resolve to the same child
        // layout.
        if (convertView == null) {
            convertView = this.inflater.inflate(isLastChild ? this.childLayoutSelected
                            : this.childLayout, parent, false);
        }

        Map<String, ?> data = (Map<String, ?>) ((List<Map<String, ?>>) this.childFrom
                .get(groupPosition)).get(childPosition);

        String[] from = this.childFromKeys;
        int[] to = this.childToViews;
        TextView teacher_name = (TextView) convertView.findViewById(to[0]);
        TextView teacher_png = (TextView) convertView.findViewById(to[1]);
        TextView teacher_number = (TextView) convertView.findViewById(to[2]);
        // Only the first TextView is null-checked. When it exists, the second and third are
        // assumed to exist too, and the mapped values must be Strings.
        if (teacher_name != null ) {
            teacher_name.setText((String) data.get(from[0]));
            teacher_png .setText((String) data.get(from[1]));
            teacher_number.setText((String) data.get(from[2]));
        }
        //获取控件
        CheckBox cb =(CheckBox) convertView.findViewById(to[3]);
        // The tag holds the CheckBox, or null when the layout has no view with id to[3].
        convertView.setTag(cb);
        // 初始化数值
        if(cb != null) {
        	// equals(0) compares with a boxed Integer, so a stored String "0" reads as unchecked.
        	// Both branches set the state, so a recycled row never keeps a previous child's tick.
        	if(data.get(from[3]).equals(0)){
        		cb.setChecked(true);
        	} else {
        		cb.setChecked(false);
        	}
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        return ((List<Map<String, ?>>) this.childFrom.get(groupPosition))
                .size();
    }

    public Object getGroup(int groupPosition) {
        return this.groupFrom.get(groupPosition);
    }

    public int getGroupCount() {
        // Counts childFrom, not groupFrom, so groupFrom needs at least as many entries or getGroup
        // and getGroupView go out of range.
        return this.childFrom.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View v;
        // Expanded or not, the inflated layout is the same item_fenzu.
        if (convertView == null)
            v = this.inflater.inflate(isExpanded ? this.groupLayout
                    : this.groupLayoutSelected, parent, false);
        else
            v = convertView;

        // 设置数据视图
        Map<String, ?> data = (Map<String, ?>) this.groupFrom.get(groupPosition);
        String[] from = this.groupFromKeys;
        int[] to = this.groupToViews;
        // The view ids drive the loop, so groupFromKeys must be at least as long. Ids missing from
        // the layout are skipped, and the mapped values must be Strings.
        for (int i = 0, count = to.length; i < count; i++) {
            TextView txtView = (TextView) v.findViewById(to[i]);
            if (txtView != null)
                txtView.setText((String) data.get(from[i]));
        }

        return v;
    }

    // ID是否稳定
    public boolean hasStableIds() {
        return true;
    }

    // 该子项现在的是否可选？
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
