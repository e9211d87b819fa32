/*
 * Lets the user pick call participants from the phone's contact groups. A pool task reads every
 * contact group and its members into the index-parallel `groups` and `childs` lists. It then posts
 * to `handlerpersonteam`, which runs `Add` to either build the expandable list adapter or show a
 * hint that no groups exist. Tapping a member row flips its checkbox and calls `updateChildData`,
 * which keeps the static lists in `NewTalkChooseAty` and this activity's four parallel selection
 * lists in step. In each member map, `childCheckBox` 0 means selected and 1 means not selected.
 */
package com.brinofen.sxy.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.source.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brinofen.utils.thread.PhoneNumberUtils;
import org.brinofen.utils.thread.SimpleTask;
import org.brinofen.utils.thread.ThreadPoolManager;

/**
 * 选择分组窗口
 *
 */
public class NewTalkChoosePersonTeamAty extends BaseAty {

	/**
	 * Ids and titles of groups with at least one non-empty phone entry among their members,
	 * appended together in `getAllGroupInfo`.
	 */
	private ArrayList<String> groupListId = new ArrayList<String>();
	private ArrayList<String> groupListName = new ArrayList<String>();
	/**
	 * `groups` and `childs` stay index-parallel: each kept group gets one map here and one member
	 * list in `childs`, and the adapter reads both with the same group position.
	 */
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	List<List<Map<String, Object>>> childs = new ArrayList<List<Map<String, Object>>>();// 参与级联列表关系的数据
	int groupId = 0;
	MyExpandableListViewAdapter sela;// 扩展级联列表
	ExpandableListView eListView;
	int n;
	/**
	 * These four lists are parallel: the same index describes one picked contact (name, number,
	 * group position, child position). `updateChildData` appends to and removes from all four
	 * together, and `getAllContactsByGroupName` reads `Arraynum` to pre-tick members that are
	 * already picked.
	 */
	private ArrayList<String> Arrayname = new ArrayList<String>();// 跳转内部封装好的数据
	private ArrayList<String> Arraynum = new ArrayList<String>();
	private ArrayList<String> ArrayGroupPosition = new ArrayList<String>();
	private ArrayList<String> ArrayChildPosition = new ArrayList<String>();
	String nameNum;
	private String name = null;
	private String number = null;
	private RelativeLayout rl;
	private TextView city;
	private TextView city2;
	private TextView city3;
	private TextView city4;
	private TextView city5;
	Boolean bool = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_team);
		rl = (RelativeLayout) findViewById(R.id.regist_relative1);
		city = (TextView) findViewById(R.id.city);
		city2 = (TextView) findViewById(R.id.city2);
		city3 = (TextView) findViewById(R.id.city3);
		city4 = (TextView) findViewById(R.id.city4);
		city5 = (TextView) findViewById(R.id.city5);
		
		nameNum = Source.getNameNum();
		eListView = (ExpandableListView) findViewById(R.id.elist);
		eListView.setChildDivider(getResources().getDrawable(R.drawable.expandablelist));// 设置子分组的分割栏
		eListView.setDivider(getResources().getDrawable(R.drawable.expandablelist));// 设置父分组的分割栏
		// Contact queries run on a pool thread, so `sela` stays null until the handler's `Add`
		// builds it on the UI thread.
		RegThreadPersonTeam th = new RegThreadPersonTeam();
		ThreadPoolManager.getInstance().addTask(th);

		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {// 子列表的点击监听事件
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// `bindChildView` stores the row's CheckBox as the view tag, so the toggle
						// changes the visible tick at once. `updateChildData` then changes the
						// stored flag, which is what the row shows after it is rebound or
						// recycled.
						CheckBox cb = (CheckBox) v.getTag();
						cb.toggle();// 设置CheckBox反转
						sela.updateChildData(groupPosition, childPosition);// 跳转到方法里面
						return false;
					}
				});
	}

	/**
	 * 扩展级联列表适配器
	 * 
	 * 
	 */
	public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
		int n = 0;
		/**
		 * Keeps separate layouts for expanded and collapsed groups and for the last child versus
		 * other children; the `from`/`to` arrays map data keys to view ids when rows are bound.
		 */
		public MyExpandableListViewAdapter(Context context,
				List<? extends Map<String, ?>> groupData,
				int expandedGroupLayout, int collapsedGroupLayout,
				String[] groupFrom, int[] groupTo,
				List<? extends List<? extends Map<String, Object>>> childData,
				int childLayout, int lastChildLayout, String[] childFrom,
				int[] childTo) {
			mGroupData = groupData;
			mExpandedGroupLayout = expandedGroupLayout;
			mCollapsedGroupLayout = collapsedGroupLayout;
			mGroupFrom = groupFrom;
			mGroupTo = groupTo;
			mChildData = childData;
			mChildLayout = childLayout;
			mLastChildLayout = lastChildLayout;
			mChildFrom = childFrom;
			mChildTo = childTo;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public MyExpandableListViewAdapter(Context context,
				List<? extends Map<String, ?>> groupData, int groupLayout,
				String[] groupFrom, int[] groupTo,
				List<? extends List<? extends Map<String, Object>>> childData,
				int childLayout, String[] childFrom, int[] childTo) {
			// Uses one group layout for both states and one child layout for every child,
			// including the last.
			this(context, groupData, groupLayout, groupLayout, groupFrom,
					groupTo, childData, childLayout, childLayout, childFrom,
					childTo);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mChildData.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, and `hasStableIds` returns true for them.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View v;
			// A recycled row keeps the layout it was inflated with; text and check state are
			// always re-bound below, so the old contents never leak into the new row.
			if (convertView == null) {
				v = newChildView(isLastChild, parent);
			} else {
				v = convertView;
			}
			bindChildView(v, mChildData.get(groupPosition).get(childPosition),
					mChildFrom, mChildTo);
			return v;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return mChildData.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mGroupData.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			// The group count comes from `childs` rather than `groups`, which relies on the two
			// lists having equal length.
			return mChildData.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View v;
			if (convertView == null) {
				v = newGroupView(isExpanded, parent);
			} else {
				v = convertView;
			}
			bindGroupView(v, mGroupData.get(groupPosition), mGroupFrom, mGroupTo);
			return v;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public View newGroupView(boolean isExpanded, ViewGroup parent) {
			return mInflater.inflate(isExpanded ? mExpandedGroupLayout
					: mCollapsedGroupLayout, parent, false);
		}

		public View newChildView(boolean isLastChild, ViewGroup parent) {
			return mInflater.inflate(isLastChild ? mLastChildLayout
					: mChildLayout, parent, false);
		}

		/**
		 * For each index i, sets the TextView `to[i]` to the String `data.get(from[i])`, skipping
		 * ids not found in the view; for example, `groupname` fills `R.id.textVname`.
		 */
		private void bindGroupView(View view, Map<String, ?> data,
				String[] from, int[] to) {
			int len = to.length;

			for (int i = 0; i < len; i++) {
				TextView v = (TextView) view.findViewById(to[i]);
				if (v != null) {
					v.setText((String) data.get(from[i]));
				}
			}
		}

		/**
		 * Expects at least four entries in each array: three text keys, then the checkbox key at
		 * index 3. The CheckBox is stored as the row tag for the click listener.
		 */
		private void bindChildView(View view, Map<String, ?> data,
				String[] from, int[] to) {
			TextView v = (TextView) view.findViewById(to[0]);
			TextView v2 = (TextView) view.findViewById(to[1]);
			TextView v3 = (TextView) view.findViewById(to[2]);

			if (v != null) {
				v.setText((String) data.get(from[0]));
				v2.setText((String) data.get(from[1]));
				v3.setText((String) data.get(from[2]));
			}
			CheckBox cb = (CheckBox) view.findViewById(to[3]);
			view.setTag(cb);
			if (cb != null) {
				// Compares against the Integer 0 put by this class, so a stored 0 ticks the box
				// and a stored 1 clears it.
				if (data.get(from[3]).equals(0)) {
					cb.setChecked(true);
				} else {
					cb.setChecked(false);
				}
			}
		}

		private List<? extends Map<String, ?>> mGroupData;
		private int mExpandedGroupLayout;
		private int mCollapsedGroupLayout;
		private String[] mGroupFrom;
		private int[] mGroupTo;

		private List<? extends List<? extends Map<String, Object>>> mChildData;
		private int mChildLayout;
		private int mLastChildLayout;
		private String[] mChildFrom;
		private int[] mChildTo;
		private LayoutInflater mInflater;

		// 对子列表组件点击后进行的操作
		public void updateChildData(int groupPosition, int childPosition) {
			// Reads the flag as it was before the click; the click listener has already flipped
			// the visible box.
			int id = (Integer) mChildData.get(groupPosition).get(childPosition)
					.get("childCheckBox");
			Log.e("0或者1", "0或者1------->" + id);

			mChildData.get(groupPosition).get(childPosition)
					.remove("childCheckBox");// 删除之前的CheckBox所在位置
			// Case 0, a selected member being deselected: the flag becomes 1, the number is
			// removed through `NewTalkChooseAty.remove`, and every entry in the four local lists
			// matching both name and number is removed.
			if (id == 0) {
				mChildData.get(groupPosition).get(childPosition)
						.put("childCheckBox", 1);
				String name = (String) mChildData.get(groupPosition).get(
						childPosition).get("childname");
				NewTalkChooseAty.remove((String) mChildData.get(groupPosition)
						.get(childPosition).get("childnum"));
				for (int i = 0; i < Arrayname.size(); i++) {
					if (Arrayname.get(i).equals(name)
							&& Arraynum.get(i).equals(
									mChildData.get(groupPosition).get(childPosition).get("childnum"))) {
						Arrayname.remove(i);
						Arraynum.remove(i);
						ArrayGroupPosition.remove(i);
						ArrayChildPosition.remove(i);
					}
				}
			} else if (id == 1) {
				// If `NewTalkChooseAty` already reports this number, the flag stays 1 and the list
				// is refreshed, so the tick just set by the click is undone.
				if (NewTalkChooseAty.isHaveNum((String) mChildData.get(
						groupPosition).get(childPosition).get("childnum"))) {
					mChildData.get(groupPosition).get(childPosition)
							.put("childCheckBox", 1);
					sela.notifyDataSetChanged();
				} else {
					mChildData.get(groupPosition).get(childPosition)
					.put("childCheckBox", 0);
					String name = (String) mChildData.get(groupPosition).get(
							childPosition).get("childname");// 内部名字
					String number = (String) mChildData.get(groupPosition).get(
							childPosition).get("childnum");// 内部号码
					// Numbers shorter than 11 characters are refused: for a 7-character number, a
					// toast asks for manual entry, the flag is reset to 1, and the refresh clears
					// the tick.
					if(number.length()<11){
						Toast.makeText(NewTalkChoosePersonTeamAty.this, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
						mChildData.get(groupPosition).get(childPosition)
						.put("childCheckBox", 1);
						sela.notifyDataSetChanged();
						return;
					}
					// Records the selection in `NewTalkChooseAty`'s static lists and in this
					// activity's four lists, with positions stored as strings.
					NewTalkChooseAty.arrList.add(number);

					NewTalkChooseAty.arr_name.add(name);

					NewTalkChoosePersonTeamAty.this.Arrayname.add(name);
					NewTalkChoosePersonTeamAty.this.Arraynum.add(number);

					NewTalkChoosePersonTeamAty.this.ArrayGroupPosition.add(""
							+ groupPosition);
					NewTalkChoosePersonTeamAty.this.ArrayChildPosition.add(""
							+ childPosition);
				}

			}
		}
	}

	// 采用线程
	private class RegThreadPersonTeam extends SimpleTask {
		@Override
		public void run() {

			// `getAllGroupInfo` finishes before the message is sent, so `groups` and `childs` are
			// filled by the time the handler calls `Add`; the bundle always carries "1".
			Message ms = new Message();
			Bundle b = new Bundle();
			b.putString("result", "1");
			getAllGroupInfo();
			ms.setData(b);
			handlerpersonteam.sendMessage(ms);
		}
	}

	// 对查询到的通讯录信息进行判断
	private Handler handlerpersonteam = new Handler() {
		@Override
		public void handleMessage(Message ms) {

			String cond = ms.getData().getString("result");

			if (cond.equals("1")) {

				Add();

			}
		}
	};

	// 显示分组列表，无分组时显示提示
	public void Add() {
		// Group rows map `groupname`/`groupcount` to two TextViews, and child rows map the last
		// character, name, number and flag to three TextViews and the CheckBox.
		if (groups.size() != 0) {
			sela = new MyExpandableListViewAdapter(getApplicationContext(),
					groups, R.layout.item_fenzu, new String[] { "groupname",
							"groupcount" }, new int[] { R.id.textVname,
							R.id.textVNum }, childs, R.layout.item_myhuiqun_ziqun,
					new String[] { "lastname", "childname", "childnum",
							"childCheckBox" }, new int[] { R.id.imageView,
							R.id.textName, R.id.textNum, R.id.cb });
			eListView.setAdapter(sela);// 扩展级联列表数据的显示

		} else {
			// With no kept groups, the hidden layout `rl` is shown and its five lines are filled
			// with the hint text.
			if(bool){
				rl.setVisibility(View.VISIBLE);
				city.setText("没有找到您通讯录里的分组");
				city2.setText("您可以把手机通讯录的联系人进行分组，然后启动");
				city3.setText("“随行议”就可以显示出分组，分组可以帮您快速");
				city4.setText("的选择联系人，快捷的发起会议。");
				city5.setText("“随行议”仅读取您通讯录里的分组，不做任何修改操作。 ");
				bool=true;
			}
			
		}
	}

	/**
	 * For each row of the contacts Groups table, counts the members' non-empty phone entries with
	 * `getAllContactsByGroupId` and skips groups where that count is 0. For a kept group,
	 * `getAllContactsByGroupName` appends its member list to `childs`, and its return value
	 * becomes `groupcount`. That value counts only members with both a name and a number, so it
	 * can be smaller than the phone count.
	 */
	public void getAllGroupInfo() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = null;

		try {
			cursor = resolver.query(ContactsContract.Groups.CONTENT_URI, null,
					null, null, null);// 获取所有组的id
			while (cursor.moveToNext()) {
				// The `groupId` field is overwritten on each row and ends up holding the last
				// group's id.
				groupId = cursor.getInt(cursor
						.getColumnIndex(ContactsContract.Groups._ID));
				String groupName = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Groups.TITLE));
				int n = getAllContactsByGroupId("" + groupId);// 调用方法判断每组有无联系人
				if (n != 0) {
					groupListId.add("" + groupId);
					groupListName.add(groupName);
					int x = getAllContactsByGroupName("" + groupId);
					Map<String, String> groupMap = new HashMap<String, String>();
					groupMap.put("groupname", groupName);
					groupMap.put("groupcount", "" + x);
					groups.add(groupMap);
				}
			}
		} finally {

			// The finally block closes the group cursor even if a query inside the loop throws.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// 根据组id判断每组有无联系人
	int getAllContactsByGroupId(String groupId) {
		// Membership rows whose DATA1 equals the group id give the raw contact ids. All data rows
		// of each raw contact are then scanned, and each phone row with non-empty DATA1 adds one.
		// A member with two numbers therefore adds 2.
		int n = 0;
		String[] projection0 = { ContactsContract.Data.RAW_CONTACT_ID };

		Cursor cursor0 = getContentResolver().query(
				ContactsContract.Data.CONTENT_URI, projection0,
				ContactsContract.Data.DATA1 + "=? and "
						+ ContactsContract.Data.MIMETYPE + "='"
						+ ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
				new String[] { groupId },
				ContactsContract.Data.DATA1 + " asc");
		while (cursor0.moveToNext()) {
			// 获取对应联系人的id
			int contactId = cursor0.getInt(cursor0
					.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
			Cursor cursor = getContentResolver().query(
					Uri.parse("content://com.android.contacts/data"),
					null,
					ContactsContract.Data.RAW_CONTACT_ID + "=?",
					new String[] { "" + contactId }, null);
			while (cursor.moveToNext()) {
				// 取得电话类型
				String phone = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data.DATA1));
				String mineType = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data.MIMETYPE));
				if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
						.equals(mineType)) {
					if (!TextUtils.isEmpty(phone)) {
						n++;
					}
				}
			}
			cursor.close();
		}
		cursor0.close();
		return n;
	}

	/**
	 * Builds one member list, ordered by the primary sort key, and appends it to `childs`. It must
	 * be called exactly once per kept group, in the same order as `groups.add`, to keep the two
	 * lists parallel.
	 */
	public int getAllContactsByGroupName(String groupId) {
		String number = null;
		int n = 0;
		List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
		childList.clear();

		String[] projection0 = { ContactsContract.Data.RAW_CONTACT_ID };
		Cursor cursor0 = getContentResolver().query(
				ContactsContract.Data.CONTENT_URI, projection0,
				ContactsContract.Data.DATA1 + "=? and "
						+ ContactsContract.Data.MIMETYPE + "='"
						+ ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
				new String[] { groupId + "" },
				ContactsContract.Data.SORT_KEY_PRIMARY+" asc");

		while (cursor0.moveToNext()) {

			// 获取对应联系人的id
			int contactId = cursor0.getInt(cursor0
					.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
			Cursor cursor = getContentResolver().query(
					Uri.parse("content://com.android.contacts/data"),
					null,
					ContactsContract.Data.RAW_CONTACT_ID + "=?",
					new String[] { "" + contactId }, null);
			// Reset for each raw contact so that values from the previous member do not carry
			// over.
			String name = null;
			number = null;
			while (cursor.moveToNext()) {
				// 取得电话类型
				String phone = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data.DATA1));
				String mineType = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Data.MIMETYPE));
				
				Log.i("mimetype", "mimetype--->"+mineType);
				if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
						.equals(mineType)) {
					if (!TextUtils.isEmpty(phone)) {
						// If a contact has several phone rows, the last non-empty one is kept; the
						// same holds for structured-name rows.
						number = PhoneNumberUtils.filterUnNumber(phone);
					}
				} else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
						.equals(mineType)) {
					if (!TextUtils.isEmpty(phone)) {
						name = phone;
					}
				}
			}
			cursor.close();
			// Only members with both a name and a number become rows, and only they are counted in
			// the returned total.
			if (name != null && number != null) {
				n++;
				Map<String, Object> childMap = new HashMap<String, Object>();
				// The name is non-empty here, so this takes its last character; for example, a
				// name of "Ann" gives "n".
				childMap.put("lastname",
						name.substring(name.length() - 1, name.length()));
				childMap.put("childname", name);
				childMap.put("childnum", number);
				// Pre-ticks members already picked, comparing numbers with spaces removed, so "123
				// 4567" matches a stored "1234567". A match sets the flag to 0; otherwise it stays
				// 1.
				int sum = 1;
				for (int i = 0; i < Arrayname.size(); i++) {
					if (number.replace(" ", "").equals(
							Arraynum.get(i).replace(" ", ""))) {
						sum = 0;
						childMap.put("childCheckBox", 0);
						break;
					}
				}
				if (sum == 1) {
					childMap.put("childCheckBox", 1);// 将要显示的值放在CheckBox中
				}
				childList.add(childMap);

			}

		}
		childs.add(childList);
		cursor0.close();
		return n;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sets `NewTalkChooseAty`'s static number list reference to null when this screen is
		// destroyed.
		if(NewTalkChooseAty.arrList!=null) NewTalkChooseAty.arrList=null;
	}
}
