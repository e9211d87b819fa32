/*
 * Loads the device's contact groups and their members on a pool thread, then shows them as an
 * expandable list of checkable rows for picking meeting participants. getAllGroupInfo fills the
 * parallel groups and childs lists, and the handler then calls Add to attach the adapter or to
 * show a notice when no group qualifies. Checking or unchecking a row goes through
 * updateChildData, which broadcasts the contact to the tab host and keeps four parallel selection
 * lists in step. The registered receiver unchecks rows when told from outside. The back key opens
 * an exit dialog that stops the network service.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.brinofen.sxy.http.NetworkStateService;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brinofen.utils.thread.PhoneNumberUtils;
import org.brinofen.utils.thread.SimpleTask;
import org.brinofen.utils.thread.ThreadPoolManager;

/**
 * this class To get contact information
 * 
 * @see com.brinofen.sxy.source.Source
 * @see com.brinofen.sxy.ui.BaseAty
 * 
 */

public class TalkPersonTeamAty extends BaseAty {
	/**
	 * Public static flag that onCreate sets to false once this screen is created.
	 */
	public static boolean isFirst = true;

	/**
	 * Dialog id that onKeyDown passes to showDialog and onCreateDialog switches on.
	 */
	private static final int App_Exit_Onkey = 1;
	private RelativeLayout rl;
	private TextView city, city2, city3, city4, city5;
	ExpandableListView eListView;
	MyExpandableListViewAdapter adapter;
	/**
	 * Ids and titles of the groups that getAllGroupInfo kept, in the same order as groups.
	 */
	private ArrayList<String> groupListId = new ArrayList<String>();
	private ArrayList<String> groupListName = new ArrayList<String>();

	/**
	 * One map per kept group, with "groupname" and "groupcount"; index k here describes the same
	 * group as childs index k.
	 */
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	/**
	 * Rows per group; each row map holds "childname", "childnum", "lastname" and "childCheckBox",
	 * where 0 means checked and 1 means unchecked.
	 */
	List<List<Map<String, Object>>> childs = new ArrayList<List<Map<String, Object>>>();
	int n, groupId = 0;
	String nameNum;

	/**
	 * These four lists run in parallel: index j holds one checked row's name (cut to at most five
	 * characters), number, group position and child position, with the positions stored as
	 * strings.
	 */
	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	private ArrayList<String> ArrayGroupPosition = new ArrayList<String>();
	private ArrayList<String> ArrayChildPosition = new ArrayList<String>();
	private String name = null;
	private String number = null;

	/**
	 * Gates the empty-groups notice in Add.
	 */
	Boolean bool = true;
	/**
	 * Intent actions this screen listens for: ACTION_NAME unchecks one contact by name and number,
	 * and ACTION_CLEAR unchecks all of them.
	 */
	public static final String ACTION_NAME = "com.brinofen.person.Person";
	public static final String ACTION_CLEAR = "ACTION_CLEAR";

	/**
	 * to register BroadcastReceiver for ACTION_NAME and ACTION_CLEAR
	 */
	public void registerBoradcastReceiver() {
		// The receiver registered here is unregistered in onDestroy, so the two calls must stay
		// paired.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		myIntentFilter.addAction(ACTION_CLEAR);
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * to receive ACTION_NAME and ACTION_CLEAR
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// With no recorded selections there is nothing to uncheck, so both actions are
			// ignored.
			if (Arrayname.size() > 0) {
				if (action.equals(ACTION_NAME)) {
					int i = 0;
					int childPos = 0;
					boolean bool = false;
					name = intent.getStringExtra("name");
					number = intent.getStringExtra("number");
					Log.d("Arrayname", "Arrayname--" + Arrayname.size());
					// Only the first entry whose stored name and number both match is removed.
					// Stored names are already cut to five characters, so a sender must use the
					// same cut name.
					for (int j = 0; j < Arrayname.size(); j++) {
						if (Arrayname.get(j).equals(name)
								&& Arraynum.get(j).equals(number)) {
							Arrayname.remove(j);
							Arraynum.remove(j);
							i = Integer.parseInt(ArrayGroupPosition.get(j));
							childPos = Integer.parseInt(ArrayChildPosition.get(j));
							ArrayGroupPosition.remove(j);
							ArrayChildPosition.remove(j);
							bool = true;
							break;
						}
					}

					if (bool) {
						// The stored positions locate the row in childs. Setting it to 1 shows it
						// unchecked on the next redraw.
						childs.get(i).get(childPos).put("childCheckBox", 1);
						adapter.notifyDataSetChanged();
					}
				}

				else if (action.equals(ACTION_CLEAR)) {
					if (Arraynum.size() > 0) {
						// Every recorded row is unchecked before the lists are dropped. The parsed
						// positions must still point at valid rows in childs.
						for (int j = 0; j < Arrayname.size(); j++) {
							int i = Integer.parseInt(ArrayGroupPosition.get(j));
							int childPos = Integer.parseInt(ArrayChildPosition.get(j));
							childs.get(i).get(childPos).put("childCheckBox", 1);
						}
						// Fresh lists replace the old ones, which empties the selection in one
						// step.
						Arrayname = new ArrayList<String>();
						Arraynum = new ArrayList<String>();
						ArrayGroupPosition = new ArrayList<String>();
						ArrayChildPosition = new ArrayList<String>();
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_team);
		isFirst = false;
		// we registerBoradcastReceiver when created
		registerBoradcastReceiver();
		// stopped with the app's exit from this screen
		startService(new Intent(this, NetworkStateService.class));
		nameNum = Source.getNameNum();

		// ExpandableList
		rl = (RelativeLayout) findViewById(R.id.regist_relative1);
		city = (TextView) findViewById(R.id.city);
		city2 = (TextView) findViewById(R.id.city2);
		city3 = (TextView) findViewById(R.id.city3);
		city4 = (TextView) findViewById(R.id.city4);
		city5 = (TextView) findViewById(R.id.city5);

		eListView = (ExpandableListView) findViewById(R.id.elist);

		eListView.setChildDivider(getResources().getDrawable(
				R.drawable.expandablelist));
		eListView.setDivider(getResources().getDrawable(
				R.drawable.expandablelist));

		// Contacts are read off the UI thread. RegThreadPersonTeam posts to handlerpersonteam once
		// loading is done, and Add then builds the adapter.
		RegThreadPersonTeam regthreadpersonteam = new RegThreadPersonTeam();
		ThreadPoolManager.getInstance().addTask(regthreadpersonteam);

		// when the child is clicked,the method will be called
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// bindChildView stores the row's CheckBox as the view tag. Toggling it gives
				// instant feedback, and updateChildData may then put it back.
				CheckBox ck = (CheckBox) v.getTag();
				ck.toggle();// 每次CheckBox被点击后状态都会改变
				// Updates the stored state and the broadcast. On rejection it resets the row to 1
				// and refreshes, which undoes the toggle above.
				adapter.updateChildData(groupPosition, childPosition);
				return false;
			}
		});

	}

	/**
	 * The Handler is built while the activity is constructed, so it runs messages on the main
	 * thread, where touching views in Add is allowed.
	 */
	private Handler handlerpersonteam = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			String val = b.getString("result");
			// RegThreadPersonTeam always sends "1", after getAllGroupInfo has finished.
			if (val.equals("1")) {
				Add();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void Add() {
		// The adapter receives the groups and childs lists themselves, which is why later changes
		// to childs show up after notifyDataSetChanged.
		if (groups.size() != 0) {
			adapter = new MyExpandableListViewAdapter(
					getApplicationContext(),
					groups,// 一级分组的数据，实际上是Map的列表
					R.layout.item_fenzu,// 一级分组的视图样式
					new String[] { "groupname", "groupcount" },
					new int[] { R.id.textVname, R.id.textVNum }, childs,// 二级分组的数据
					R.layout.item_myhuiqun_ziqun,// 二级分组的视图样式
					new String[] { "lastname", "childname", "childnum",
							"childCheckBox" }, new int[] { R.id.imageView,
							R.id.textName, R.id.textNum, R.id.cb });
			eListView.setAdapter(adapter);
		} else {
			// When no group has a contact with a phone number, the hidden panel explains how to
			// create groups in the phone's contacts and says the app only reads them.
			if (bool) {
				rl.setVisibility(View.VISIBLE);
				city.setText("没有找到您通讯录里的分组");
				city2.setText("您可以把手机通讯录的联系人进行分组，然后启动");
				city3.setText("“随行议”就可以显示出分组，分组可以帮您快速");
				city4.setText("的选择联系人，快捷的发起会议。");
				city5.setText("“随行议”仅读取您通讯录里的分组，不做任何修改操作。 ");
				bool = true;
			}
		}
	}

	public void getAllGroupInfo() {
		Cursor cursor = null;
		try {
			cursor = this.getContentResolver().query(
					ContactsContract.Groups.CONTENT_URI, null, null, null, null);
			// Each group row in the Groups table is checked for phone numbers before it is listed.
			while (cursor.moveToNext()) {
				groupId = cursor.getInt(cursor
						.getColumnIndex(ContactsContract.Groups._ID));

				String title = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Groups.TITLE));

				// j counts phone rows, not people: a member with two numbers adds 2.
				int j = getAllContactsByGroupId("" + groupId);

				// Groups without any phone number are skipped. Because childs is appended only in
				// the next call, groups and childs keep the same indexes.
				if (j != 0) {
					groupListId.add("" + groupId);
					groupListName.add(title);
					int i = getAllContactsByGroupName("" + groupId);
					// genertate groupdata
					Map<String, String> curGroupMap = new HashMap<String, String>();
					curGroupMap.put("groupname", title);
					// groupcount is the number of rows built, which can be lower than j. For
					// example, one member with two phones and another with one phone but no name
					// give j = 3 and groupcount "1".
					curGroupMap.put("groupcount", "" + i);
					groups.add(curGroupMap);
				}

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/*
	 * counts the non-empty phone numbers of the contacts in the group with the given id
	 */
	int getAllContactsByGroupId(String groupid) {
		// A group's members are the Data rows with the group_membership mimetype whose data1 holds
		// the group id. Each one yields a raw contact id.
		String[] resultCols = { "raw_contact_id" };
		String selection = "data1=? and mimetype='vnd.android.cursor.item/group_membership'";
		int i = 0;
		Cursor cursor = this.getContentResolver().query(
				ContactsContract.Data.CONTENT_URI, resultCols, selection,
				new String[] { groupid }, "data1 asc");

		// For each member, a second query reads all of that raw contact's Data rows to find its
		// phone entries.
		while (cursor.moveToNext()) {
			int rawContactId = cursor.getInt(cursor
					.getColumnIndex("raw_contact_id"));
			Uri dataUri = Uri.parse("content://com.android.contacts/data");
			Cursor dataCursor = this.getContentResolver().query(dataUri, null,
					"raw_contact_id=?", new String[] { rawContactId + "" },
					null);
			while (dataCursor.moveToNext()) {
				String data = dataCursor.getString(dataCursor
						.getColumnIndex("data1"));
				String mimetype = dataCursor.getString(dataCursor
						.getColumnIndex("mimetype"));
				if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
						.equals(mimetype)) {
					if (!TextUtils.isEmpty(data)) {
						i++;
					}
				}
			}
			dataCursor.close();
		}
		cursor.close();
		return i;
	}

	/*
	 * collects the contacts with name and phone of the group with the given id
	 * into childs and returns their count
	 */
	public int getAllContactsByGroupName(String groupName) {
		int j = 0;
		// Rows for this group are collected here and appended to childs as one list at the end.
		List<Map<String, Object>> curList = new ArrayList<Map<String, Object>>();
		curList.clear();
		String[] resultCols = { "raw_contact_id" };
		String selection = "data1=? and mimetype='vnd.android.cursor.item/group_membership'";
		Cursor cursor = this.getContentResolver().query(
				ContactsContract.Data.CONTENT_URI, resultCols, selection,
				new String[] { groupName + "" }, "sort_key asc");
		// Members are read in sort_key order, which sets the row order in the list.
		while (cursor.moveToNext()) {
			String name = null;
			String phone = null;
			int rawContactId = cursor.getInt(cursor
					.getColumnIndex("raw_contact_id"));
			Uri dataUri = Uri.parse("content://com.android.contacts/data");
			Cursor dataCursor = this.getContentResolver().query(dataUri, null,
					"raw_contact_id=?", new String[] { rawContactId + "" },
					null);

			// If a contact has several phone or name rows, the last non-empty one read wins.
			while (dataCursor.moveToNext()) {
				String data = dataCursor.getString(dataCursor
						.getColumnIndex("data1"));

				String mimetype = dataCursor.getString(dataCursor
						.getColumnIndex("mimetype"));
				Log.i("mimetype", "mimetype--->" + mimetype);
				if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
						.equals(mimetype)) {
					if (!TextUtils.isEmpty(data)) {
						phone = PhoneNumberUtils.filterUnNumber(data);
					}
				} else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
						.equals(mimetype)) {
					if (!TextUtils.isEmpty(data)) {
						name = data;
					}
				}
			}

			dataCursor.close();
			// Contacts missing either a name or a phone number get no row.
			if (name != null && phone != null) {
				Map<String, Object> curChildMap = new HashMap<String, Object>();

				// The name is non-empty here, so taking its last character is in range. For
				// example, "Anna" gives "a".
				String lastname = name.substring(name.length() - 1,
						name.length());
				curChildMap.put("childname", name);
				curChildMap.put("childnum", phone);
				curChildMap.put("lastname", lastname);

				boolean bool = true;
				// A row starts checked (0) when its number, with spaces removed, equals a recorded
				// selection. Otherwise it starts at 1.
				for (int i = 0; i < Arrayname.size(); i++) {
					if (phone.replace(" ", "").equals(
							Arraynum.get(i).replace(" ", ""))) {
						// 先默认选中
						curChildMap.put("childCheckBox", 0);
						bool = false;
						break;
					}
				}
				if (bool == true) {
					curChildMap.put("childCheckBox", 1);
				}

				curList.add(curChildMap);
				j++;
			}

		}
		// The list is appended even if it is empty, which keeps childs aligned with groups.
		childs.add(curList);
		cursor.close();
		return j;
	}

	/**
	 * Binds the group maps and row maps to views by pairing keys in a from array with view ids in
	 * a to array, index by index.
	 */
	public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

		private int mExpandedGroupLayout;
		private int mCollapsedGroupLayout;
		private String[] mGroupFrom;
		private int[] mGroupTo;

		private int mChildLayout;
		private int mLastChildLayout;
		private String[] mChildFrom;
		private int[] mChildTo;

		private LayoutInflater mInflater;

		private List<? extends Map<String, ?>> mGroupData;
		private List<? extends List<? extends Map<String, Object>>> mChildData;
		int n = 0;

		public MyExpandableListViewAdapter(Context context,
				List<? extends Map<String, ?>> groupData, int groupLayout,
				String[] groupFrom, int[] groupTo,
				List<? extends List<? extends Map<String, Object>>> childData,
				int childLayout, String[] childFrom, int[] childTo) {
			// Uses the same layout for expanded and collapsed groups, and for last and other
			// children.
			this(context, groupData, groupLayout, groupLayout, groupFrom,
					groupTo, childData, childLayout, childLayout, childFrom,
					childTo);

		}

		public MyExpandableListViewAdapter(Context context,
				List<? extends Map<String, ?>> groupData,
				int expandedGroupLayout, int collapsedGroupLayout,
				String[] groupFrom, int[] groupTo,
				List<? extends List<? extends Map<String, Object>>> childData,
				int childLayout, int lastChildLayout, String[] childFrom,
				int[] childTo) {
			// The lists are stored as references, so row state changed through mChildData and
			// through childs is the same data.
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

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return mChildData.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions, so a row's id changes when the list is rebuilt with different
			// data.
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View v;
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
			// The group count is taken from the child data. This relies on childs having one list
			// for each entry in groups.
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
			bindGroupView(v, mGroupData.get(groupPosition), mGroupFrom,
					mGroupTo, groupPosition);// 此处绑定了数据....
			return v;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public View newGroupView(boolean isExpanded, ViewGroup parent) {
			// A recycled convertView keeps the layout it was first inflated with. Expanded and
			// collapsed layouts only differ when the longer constructor is used.
			return mInflater.inflate(
					isExpanded ? mExpandedGroupLayout : mCollapsedGroupLayout,
					parent, false);
		}

		public View newChildView(boolean isLastChild, ViewGroup parent) {
			return mInflater.inflate(
					isLastChild ? mLastChildLayout : mChildLayout, parent,
					false);
		}

		private void bindGroupView(View view, Map<String, ?> data,
				String[] from, int[] to, int position) {
			int len = to.length;

			for (int i = 0; i < len; i++) {
				TextView v = (TextView) view.findViewById(to[i]);
				if (v != null) {
					// Each group key maps to the TextView at the same index. A missing view is
					// skipped.
					v.setText((String) data.get(from[i]));
				}

			}
		}

		private void bindChildView(View view, Map<String, ?> data,
				String[] from, int[] to) {

			// The first three child keys map to the avatar letter, name and number views. All
			// three are set only when the first one is found.
			TextView texta = (TextView) view.findViewById(to[0]);
			TextView textb = (TextView) view.findViewById(to[1]);
			TextView c = (TextView) view.findViewById(to[2]);

			if (texta != null) {
				texta.setText((String) data.get(from[0]));
				textb.setText((String) data.get(from[1]));
				c.setText((String) data.get(from[2]));
			}

			CheckBox cb = (CheckBox) view.findViewById(to[3]);
			// The row view carries its CheckBox as its tag so onChildClick can toggle it directly.
			view.setTag(cb);// 设置CheckBox的item_myhuiqun_ziqun的TAG
			if (cb != null) {
				// equals(0) compares against a boxed Integer, so the stored value must be an
				// Integer 0 to show as checked.
				if (data.get(from[3]).equals(0)) {
					cb.setChecked(true);
				} else {
					cb.setChecked(false);
				}
			}
		}

		public void updateChildData(int groupPosition, int childPosition) {

			// This is the state before the click: 0 means the row was checked, so this click
			// unchecks it, and 1 means this click tries to check it.
			int u = (Integer) mChildData.get(groupPosition).get(childPosition)
					.get("childCheckBox");
			Log.e("0或者1", "0或者1------->" + u);
			mChildData.get(groupPosition).get(childPosition)
					.remove("childCheckBox");

			String name = null, number = null;
			if (u == 0) {
				mChildData.get(groupPosition).get(childPosition)
						.put("childCheckBox", 1);

				name = (String) mChildData.get(groupPosition)
						.get(childPosition).get("childname");
				// Names longer than five characters are cut. For example, "Alexandra" becomes
				// "Alexa", which matches the name stored in Arrayname.
				if (name.length() > 5) {
					name = name.substring(0, 5);
				}
				number = (String) mChildData.get(groupPosition)
						.get(childPosition).get("childnum");

				// Tells the tab host to remove this contact, using the "uncheckname" and
				// "unchecknumber" extras.
				Intent intent = new Intent("com.brinofen.main.TabTopActivityGroup");
				intent.putExtra("uncheckname", name);
				intent.putExtra("unchecknumber", number);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);

				// Removes the recorded entries with this name and number so the parallel lists
				// stop tracking the row.
				for (int j = 0; j < Arrayname.size(); j++) {
					if (Arrayname.get(j).equals(
							name)
							&& Arraynum.get(j).equals(
									number)) {

						Arrayname.remove(j);
						Arraynum.remove(j);
						ArrayGroupPosition.remove(j);
						ArrayChildPosition.remove(j);
					}
				}
			} else if (u == 1) {
				// A number already chosen elsewhere is not added again, and the row is put back to
				// unchecked.
				if (!TalkAty.isNumberSelected((String) mChildData.get(groupPosition)
						.get(childPosition).get("childnum"))) {
					// When isSelectionFull reports the limit, the row reverts to unchecked and a toast is
					// shown.
					boolean bol = TalkAty.isSelectionFull();
					if (bol) {
						Toast.makeText(TalkPersonTeamAty.this, CommonUtils.maxMeetingMsg,
								Toast.LENGTH_SHORT).show();
						mChildData.get(groupPosition).get(childPosition)
								.put("childCheckBox", 1);
						// The row was visibly toggled by the click, so a redraw is needed to show
						// it unchecked again.
						adapter.notifyDataSetChanged();
					} else {
						mChildData.get(groupPosition).get(childPosition)
								.put("childCheckBox", 0);
						name = (String) mChildData.get(groupPosition)
								.get(childPosition).get("childname");
						if (name.length() > 5) {
							name = name.substring(0, 5);
						}
						number = (String) mChildData.get(groupPosition)
								.get(childPosition).get("childnum");

						// Numbers shorter than 11 characters are refused with a notice asking for
						// the area code to be entered by hand. For example, an 8-digit number is
						// refused and an 11-digit one is accepted.
						if (number.length() < 11) {
							Toast.makeText(TalkPersonTeamAty.this,
									"固定电话号码需加区号，请手工输入",
									Toast.LENGTH_SHORT).show();
							mChildData.get(groupPosition).get(childPosition)
									.put("childCheckBox", 1);
							adapter.notifyDataSetChanged();
						} else {
							// The tab host receives the accepted contact under the "name" and
							// "number" extras.
							Intent intent = new Intent(
									"com.brinofen.main.TabTopActivityGroup");
							intent.putExtra("name", name);
							intent.putExtra("number", number);
							intent.setPackage(getPackageName());
							sendBroadcast(intent);

							// The same index in all four lists now describes this row, which is
							// how the receiver finds it later.
							Arrayname.add(name);
							Arraynum.add(number);
							ArrayGroupPosition.add(groupPosition + "");
							ArrayChildPosition.add(childPosition + "");
						}
					}
				} else {
					mChildData.get(groupPosition).get(childPosition)
							.put("childCheckBox", 1);
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	/*
	 * to destroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// to unregisterReceiver
		unregisterReceiver(mBroadcastReceiver);

		// Clears TalkAty's static selection when this screen goes away.
		if (TalkAty.selectedNumbers != null) {
			TalkAty.selectedNumbers = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event opens the dialog; repeats from holding the key go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// Returning true consumes the back press, so the activity closes only through the
			// dialog's confirm button.
			showDialog(App_Exit_Onkey);

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case App_Exit_Onkey:
			try {
				// The dialog asks the user to confirm leaving the app. The cancel listener does
				// nothing.
				new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {
					@Override
					public void backButton(){
						
					}
				}, new DoubleDialog.OnOkDialogListener() {
					@Override
					public void okButton(){
					
						// On confirm, the selection is cleared, the network service is stopped,
						// the tab host is told to exit, and this screen finishes.
						if (TalkAty.selectedNumbers != null) {
							TalkAty.selectedNumbers = null;
						}
						NetworkStateService co = new NetworkStateService();
						co.onDestroy();
						Intent intent = new Intent();
						intent.setClass(TalkPersonTeamAty.this, NetworkStateService.class);
						stopService(intent);
						Intent exitIntent = new Intent("com.brinofen.main.TabTopActivityGroup");
						exitIntent.putExtra("exit", "exit");
						exitIntent.setPackage(getPackageName());
						sendBroadcast(exitIntent);
						finish();
						
					}
				},"确定退出随行议吗?","退出").show();
				
			} catch (Exception e) {
				
			}
			break;
		
		
		}
		// The dialog is shown directly above, so null is returned for every id.
		return null;
	}

	
	
	/**
	 * Runs on the shared thread pool. It fills groups and childs, then hands control to
	 * handlerpersonteam.
	 */
	private class RegThreadPersonTeam extends SimpleTask {
		@Override
		public void run() {
			Message msg;
			Bundle b;
			msg = new Message();
			b = new Bundle();
			b.putString("result", "1");
			// Loading finishes before the message is sent, so Add only sees complete lists.
			getAllGroupInfo();
			msg.setData(b);
			handlerpersonteam.sendMessage(msg);
		}
	}

}
