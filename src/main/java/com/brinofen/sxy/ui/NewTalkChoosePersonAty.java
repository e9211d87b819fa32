/*
 * Loads the phone's contacts on a pool thread, shows them as a checkable list with a letter
 * sidebar and a search box, and records each picked name and number in NewTalkChooseAty's shared
 * static lists. onCreate wires the views and queues RegThreadPerson. getPhoneContacts fills
 * parallel name and number lists and the letter index, then handlerperson calls add() on the main
 * thread to attach the adapter. The adapter reads the outer mContactsName and mContactsNumber
 * fields on every call, so the text watcher filters the list just by pointing those fields at
 * either the search-result lists or the full lists. Picks are also kept in Arrayname and Arraynum
 * so Date() can re-tick them after each refilter.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.person.ContactsManager;
import com.brinofen.sxy.person.MyLetterListView;
import com.brinofen.sxy.person.SearchTextView;
import com.brinofen.sxy.person.SimpleContact;
import com.brinofen.sxy.person.SimpleContactHighLight;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.brinofen.utils.thread.SimpleTask;
import org.brinofen.utils.thread.ThreadPoolManager;

public class NewTalkChoosePersonAty extends BaseAty implements TextWatcher{
	
	public static final String ACTION_NAME = "com.brinofen.ui.TalkChoosePersonAty";
	// 联系人的姓名
	private ArrayList<String> mContactsName = new ArrayList<String>();
	/**
	 * Search results for the current query. A non-empty list means a filter is active, and the
	 * click handler then reads rows from these lists instead of the main ones.
	 */
	private ArrayList<String> mContactsName2 = new ArrayList<String>();
	/**
	 * Full unfiltered copies, which mContactsName and mContactsNumber are pointed back to when the
	 * query is cleared.
	 */
	private ArrayList<String> mContactsNameView = new ArrayList<String>();
	/**
	 * Pinyin-formatted names from getQpNameStr, in load order. These feed setAlphaIndex and the
	 * sidebar positions.
	 */
	private ArrayList<String> mContactsNameOverly = new ArrayList<String>();
	protected static final int HashMap = 0;
	// 联系人的电话
	private ArrayList<String> mContactsNumber = new ArrayList<String>();
	private ArrayList<String> mContactsNumber2 = new ArrayList<String>();
	private ArrayList<String> mContactsNumberView = new ArrayList<String>();
	/**
	 * Stays null until add() runs after loading, so the text watcher checks for null before
	 * touching it.
	 */
	private MyListAdapter myListAdapter = null;
	public String phoneNameNumber ="";
	public String phoneStaticNumber ="";
	private SearchTextView search = null;
	String xt ="";
	
	// 用来存放点击checkBox选中的name
	private ArrayList<String> Arrayname = new ArrayList<String>();
	// 用来存放点击checkBox选中的name的phone
	private ArrayList<String> Arraynum = new ArrayList<String>();
	
	String nameNum="";
	
	/**
	 * Maps each capital letter, or "#", to the first index in mContactsNameOverly whose name
	 * starts with it.
	 */
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	/**
	 * Indexed by row position. Only the first position of each letter holds a value; the other
	 * slots stay null.
	 */
	private String[] sections;// 存放存在的汉语拼音首字母

	/**
	 * Shifted by one: slot 0 is never filled and slot i+1 holds the first character of name i.
	 */
	private String[] nameSections;//存放名字

	private Handler handler;
	private OverlayThread overlayThread;// 显示首字母对话框
	private TextView overlay;// 对话框首字母textview
	private RelativeLayout regist_relative1;
	private TextView city,city2,city3,city4,city5;
	private FrameLayout frame;
	/**
	 * Static, so these hold the values of the last row toggled and outlive this activity instance.
	 */
	public static String phoneNumber = "";
	public static String phoneName = "";
	/**
	 * Goes up on each tick and down on each untick. Being static, the count carries across
	 * instances.
	 */
	private static int checkNum; // 记录选中的条目数量
	
	/**
	 * Static and set in onCreate. getPhoneContacts uses it from the pool thread to reach the
	 * content resolver.
	 */
	static Context mContext;
	private ListView list = null;// 列表控件
	int flagm;
	  
	// 联系人名字
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	// 联系人的电话号码
	private static final int PHONES_NUMBER_INDEX = 1;
	
	/**
	 * The column order must match PHONES_DISPLAY_NAME_INDEX (0) and PHONES_NUMBER_INDEX (1).
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
		Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};

	
	private MyLetterListView letterLv;
	MyLetterListView myLetterLv;
	/**
	 * The constructor replaces the outer name and number lists with its arguments. Every later
	 * method reads the outer fields, so reassigning them and calling notifyDataSetChanged changes
	 * what is shown.
	 */
	public class MyListAdapter extends BaseAdapter {
		/**
		 * Keyed by visible row position, not by contact, so the meaning of a key changes whenever
		 * the list is filtered.
		 */
		public HashMap<Integer, Boolean> isSelected;
		private LayoutInflater inflater = null;
		
		
		public MyListAdapter(ArrayList<String> name, ArrayList<String> number,
				Context context) {
			isSelected = new HashMap<Integer, Boolean>();
			mContactsName = name;
			mContactsNumber = number;
			inflater = LayoutInflater.from(context);
			initDate();
		}

		/**
		 * Sets every row of the current list to unchecked. Keys beyond the current size keep
		 * whatever a longer earlier list left in them.
		 */
		private void initDate() {
			for (int i = 0; i < mContactsName.size(); i++) {
				getIsSelected().put(i, false);
			}
		}
		
		/**
		 * Clears the ticks, then re-ticks every row whose name and number pair appears in
		 * Arrayname and Arraynum. It matches against the search lists while a filter is active,
		 * otherwise against the current main lists. For example, with Arrayname ["A"] and Arraynum
		 * ["111"], and ("A","111") at filtered index 2, only key 2 becomes true.
		 */
		private void Date() {
			if (mContactsName2.size()>0) {
				for (int i = 0; i < mContactsName2.size(); i++) {
					getIsSelected().put(i, false);
				}
				for (int j = 0; j < Arrayname.size(); j++) {
					for (int k = 0; k < mContactsName2.size(); k++) {
						if (Arrayname.get(j).equals(mContactsName2.get(k)) &&Arraynum.get(j).equals(mContactsNumber2.get(k))) {
							getIsSelected().put(k, true);
						}
					}
				}
			}else {
				for (int i = 0; i < mContactsName.size(); i++) {
					getIsSelected().put(i, false);
				}
				for (int j = 0; j < Arrayname.size(); j++) {
					for (int k = 0; k < mContactsName.size(); k++) {
						if (Arrayname.get(j).equals(mContactsName.get(k)) &&Arraynum.get(j).equals(mContactsNumber.get(k))) {
							getIsSelected().put(k, true);
						}
					}
				}
			}
		}

		@Override
		public int getCount() {
			return mContactsName.size();
		}

		@Override
		public Object getItem(int position) {
			return mContactsName.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row reuses its holder from the tag. Only a new row is inflated and looked
			// up.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.activity_person_list, null);
				viewHolder = new ViewHolder();
				viewHolder.iv = (TextView) convertView
						.findViewById(R.id.imageView);
				viewHolder.tit = (TextView) convertView
						.findViewById(R.id.textVname);
				viewHolder.tet = (TextView) convertView
						.findViewById(R.id.textVNum);

				viewHolder.cb = (CheckBox) convertView
						.findViewById(R.id.cbchoice);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The avatar text is the name's last character, e.g. "Li Na" gives "a".
			viewHolder.iv.setText(mContactsName.get(position).substring(mContactsName.get(position).length()-1,mContactsName.get(position).length()));
			viewHolder.tit.setText(mContactsName.get(position));
			viewHolder.tet.setText(mContactsNumber.get(position));
			// Unboxes the stored flag. initDate has put a key for every position of the current
			// list.
			viewHolder.cb.setChecked(getIsSelected().get(position));
			return convertView;
		}

	}
	static class ViewHolder {
		TextView iv = null;
		CheckBox cb = null;
		TextView tit = null;
		TextView tet = null;
	}

	private ArrayList<SimpleContact> sContacts;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		mContext = NewTalkChoosePersonAty.this;
		frame = (FrameLayout) findViewById(R.id.frame);
		regist_relative1 = (RelativeLayout) findViewById(R.id.regist_relative1);
		city = (TextView) findViewById(R.id.city);
		city2 = (TextView) findViewById(R.id.city2);
		city3 = (TextView) findViewById(R.id.city3);
		city4 = (TextView) findViewById(R.id.city4);
		city5 = (TextView) findViewById(R.id.city5);
		myLetterLv = (MyLetterListView) findViewById(R.id.myLetterLv);
		// The sidebar stays hidden until add() shows it once the contacts have loaded.
		myLetterLv.setVisibility(View.GONE);
		list = (ListView) findViewById(R.id.list);
		search = (SearchTextView) findViewById(R.id.stv_search);
		search.requestFocus();
		
		// 后台读取通讯录，读取完成后通过handlerperson刷新列表
		RegThreadPerson person = new RegThreadPerson();
		ThreadPoolManager.getInstance().addTask(person);
		
		search.addTextChangedListener(this);
		
		search.setOnClickListener(new View.OnClickListener() {
			  
			@Override
			public void onClick(View v) {
				search.requestFocus();
				// Opens or closes the soft keyboard on each tap of the search box.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The holder was set as the tag in getView, and the toggle flips its checkbox
				// directly.
				ViewHolder vh = (ViewHolder) view.getTag();
				vh.cb.toggle();
				
				
				// After the toggle, checked means the row has just been selected.
				if (vh.cb.isChecked()) {
					checkNum++;
					// The position indexes the list on screen, so while a filter is active the
					// pair must come from the search lists.
					if (mContactsName2.size() == 0) {
							phoneName = mContactsName.get(position);

							phoneNumber = mContactsNumber.get(position);
					}else if(mContactsName2.size() != 0) {
							phoneName = mContactsName2.get(position);

							phoneNumber = mContactsNumber2.get(position);
					}
					
					// Numbers shorter than 11 characters are refused and unticked, e.g. an 8-digit
					// landline. The return also skips the map update at the end.
					if (phoneNumber.length()<11) {
						Toast.makeText(NewTalkChoosePersonAty.this, "固定电话号码需加区号，请手工输入", Toast.LENGTH_SHORT).show();
						vh.cb.setChecked(false);
						return;
					}
					//如果输入的是集合中已有的号码
					else if (NewTalkChooseAty.isHaveNum(phoneNumber)) {
						vh.cb.setChecked(false);
					} else {
						// The pair goes into the shared lists used by NewTalkChooseAty and into
						// the local lists that Date() uses to re-tick rows after filtering.
						NewTalkChooseAty.arrList.add(phoneNumber);
						NewTalkChooseAty.arr_name.add(phoneName);
						Arrayname.add(phoneName);
						Arraynum.add(phoneNumber);
					}

				} else {
					// Unticking removes the number from the shared lists and any matching name and
					// number pair from the local lists.
					checkNum--;
					
					if (mContactsName2.size() == 0) {
						phoneName = mContactsName.get(position);
						phoneNumber = mContactsNumber.get(position);
					}else if(mContactsName2.size() != 0) {

						phoneName = mContactsName2.get(position);

						phoneNumber = mContactsNumber2.get(position);
					}
					NewTalkChooseAty.remove(phoneNumber);
					for (int i =0;i<Arrayname.size();i++) {
						if (Arrayname.get(i).equals(phoneName)&&Arraynum.get(i).equals(phoneNumber)) {
							Arrayname.remove(i);
							Arraynum.remove(i);
						}
					}
				}// 将CheckBox的选中状况记录下来
				// Stores the final checkbox state, so recycled rows and later notifyDataSetChanged
				// calls show it.
				myListAdapter.getIsSelected().put(position, vh.cb.isChecked()); 
			}
		});
		
		

		letterLv = (MyLetterListView) this.findViewById(R.id.myLetterLv);
		letterLv.setOnTouchingLetterChangedListener(new LetterListViewListener());
		

		initOverlay();
	}

	/**
	 * Runs on a ThreadPoolManager thread. It loads everything, then posts "1" so the adapter is
	 * attached on the main thread.
	 */
	private class RegThreadPerson extends SimpleTask {
		@Override
		public void run() {
				Message msg = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putString("result", "1");
			getPhoneContacts();
			msg.setData(b);
			handlerperson.sendMessage(msg);
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage and add() run on
	 * the UI thread.
	 */
	private Handler handlerperson = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			String result = msg.getData().getString("result");

			if (result.equals("1")) {
				add();
			}
		}
	};
	
	/**
	 * Binds the adapter to the freshly loaded lists, with every row unticked by the constructor.
	 */
	public void add() {
		myListAdapter = new MyListAdapter(mContactsName, mContactsNumber, NewTalkChoosePersonAty.this); 
		
		list.setAdapter(myListAdapter);
		myLetterLv.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The overlay is added as its own window on every resume. onPause removes it, so the two
		// calls must stay paired.
		addOverlay();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides and detaches the floating letter view before the activity leaves the foreground.
		overlay.setVisibility(View.GONE);
		getWindowManager().removeView(overlay);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//获取InputMethodManager,隐藏软键盘  
		imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
	}
	
	/**
	 * 得到手机通讯录联系人信息
	 * */
	private void getPhoneContacts() {
		// Rows come back ordered by the provider's sort_key, and the sidebar index depends on that
		// order.
		sContacts = new ArrayList<SimpleContact>();
		Cursor cursor = mContext.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, "sort_key asc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				
	              SimpleContact simpleContact = new SimpleContact();
	              
				// 得到手机号码
				String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber) || CommonUtils.dialNumber.equals(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = cursor
						.getString(PHONES_DISPLAY_NAME_INDEX);

				// 添加到联系人数据
				mContactsName.add(contactName);
				// 添加到电话号码据
				mContactsNumber.add(CommonUtils.normalizePhone(phoneNumber));
				
				// 添加到联系人数据
				mContactsNameView.add(contactName);
				// 添加到电话号码据
				mContactsNumberView.add(CommonUtils.normalizePhone(phoneNumber));
				
				// 联系人的姓名
				simpleContact.setName(contactName);
				// 联系人的电话
				simpleContact.setPhoneNum(CommonUtils.normalizePhone(phoneNumber));
				
				//设置名字的拼音格式
				ContactsManager.getInstance().pyFormat(simpleContact);
				
				sContacts.add(simpleContact);
			
				mContactsNameOverly.add(simpleContact.getQpNameStr());
				
			}
			
			// 去掉姓名和号码都相同的重复联系人
			for (int i =0;i<mContactsName.size()-1;i++) {
				for (int j =i+1;j<mContactsName.size();j++) {
					if (mContactsName.get(i).equals(mContactsName.get(j))&&mContactsNumber.get(i).equals(mContactsNumber.get(j))) {
						try {
							mContactsName.remove(j);
							mContactsNumber.remove(j);
							mContactsNameView.remove(j);
							mContactsNumberView.remove(j);
							mContactsNameOverly.remove(i);
						} catch (Exception e) {
						}
					}
				}
			}
			cursor.close();
		}
		// With no contacts left, the list frame is hidden and the explanatory text is shown
		// instead, on the main thread, since this runs on a pool thread.
		if (mContactsNameView.size() == 0 &&mContactsNumber.size() == 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					frame.setVisibility(View.GONE);
					regist_relative1.setVisibility(View.VISIBLE);
					city.setText("没有找到您通讯录里的联系人");
					city2.setText("您可以把手机通讯录的联系人进行分组 ，然后启动“随行");
					city3.setText("议”就可以显示出分组，分组可以帮您快速的选择");
					city4.setText("联系人，快捷的发起会议。");
					city5.setText("“随行议”仅读取您通讯录里的联系人，不做任何修改操作。 ");
				}
			});
		}
		// Runs before the message is posted, so the letter index exists before the list appears.
		setAlphaIndex();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the shared number list when this activity is destroyed.
		if (NewTalkChooseAty.arrList!= null) {
			NewTalkChooseAty.arrList = null;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Runs before every edit. If the displayed lists currently point at these search lists,
		// the list is emptied until onTextChanged refills it.
		mContactsName2.clear();
		mContactsNumber2.clear();
	}

	@Override
	public void onTextChanged(final CharSequence s, int start, int before,
			int count) {
		// 过滤数据
		String query = s.toString().trim();
		List<SimpleContact> result = null;
		if (!TextUtils.isEmpty(query)) {
			ArrayList<SimpleContactHighLight> endlights = new ArrayList<SimpleContactHighLight>();
			// Runs the same search on a background thread. The rows shown come from the
			// synchronous call below.
			searchAsyn search = new searchAsyn();
			search.execute(query);
			result = ContactsManager.getInstance().contactsSearch(sContacts, query,endlights);
			
			// With no result, the search lists stay empty as beforeTextChanged left them.
			if (result == null) {
				return;
			}
			for (SimpleContact forSimpleContact: result) {
				String name = forSimpleContact.getName();
				String number =forSimpleContact.getPhoneNum();
				mContactsName2.add(name);
				mContactsNumber2.add(number);
			}
			// Removes pairs with the same name and number, as the load step does.
			for (int i =0;i<mContactsName2.size()-1;i++) {
				for (int j =i+1;j<mContactsName2.size();j++) {
					if (mContactsName2.get(i).equals(mContactsName2.get(j))&&mContactsNumber2.get(i).equals(mContactsNumber2.get(j))) {
						mContactsName2.remove(j);
						mContactsNumber2.remove(j);
					}
				}
			}
			// Points the adapter's source fields at the search results, then rebuilds the ticks
			// from the saved picks.
			mContactsName = mContactsName2;
			mContactsNumber = mContactsNumber2;
			if (myListAdapter != null) {
				myListAdapter.initDate();
				if (Arrayname.size()>0) {
					myListAdapter.Date();
				}
				myListAdapter.notifyDataSetChanged();
			}
		}
		
		// An empty box, or one of only spaces, restores the full lists.
		if (TextUtils.isEmpty(query)) {
			// Resets the search lists so the click handler reads from the full lists again.
			mContactsName2.clear();
			mContactsNumber2.clear();
			mContactsName = mContactsNameView;
			mContactsNumber = mContactsNumberView;
			if (myListAdapter != null) {
				myListAdapter.initDate();
				if (Arrayname.size()>0) {
					myListAdapter.Date();
				}
				myListAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Searches sContacts off the UI thread. onPostExecute only defers to the superclass.
	 */
	class searchAsyn extends AsyncTask<String, Void, List<SimpleContact>> {
		@Override
		protected List<SimpleContact> doInBackground(String... params) {
			if (params != null && params.length > 0) {
				String s = params[0];
				ArrayList<SimpleContactHighLight> endlights = new ArrayList<SimpleContactHighLight>();
				return ContactsManager.getInstance().contactsSearch(sContacts, s,endlights);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<SimpleContact> result) {
			super.onPostExecute(result);
		}
	}

	@Override
	public void afterTextChanged(Editable s) 
	{

	}

	/**
	 * 得到拼音的大写首字母，非字母时返回"#"
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		// Returns the upper-cased first character when it is an ASCII letter, else "#". For
		// example "zhang" gives "Z", "3abc" gives "#", and null or blank gives "#".
		if (str == null || str.trim().length() == 0) {
			return "#";
		}

		String sigleTxt = str.trim().substring(0, 1);
		Pattern pat = Pattern.compile("^[A-Za-z]+$");
		Matcher mat = pat.matcher(sigleTxt);
		if (mat.matches()) {
			return sigleTxt.toUpperCase();
		} else {
			return "#";
		}
	}
	
	/**
	 * 得到名字的首字母
	 * 
	 * @param str
	 * @return
	 */
	private String getNameAlpha(String str) {
		// Returns the first non-space character unchanged, e.g. "  wang" gives "w". Null or blank
		// gives "#".
		if (str == null || str.trim().length() == 0) {
			return "#";
		}

		String sigleTxt = str.trim().substring(0, 1);
		
		return sigleTxt;
	}

	/**
	 * 右侧首字母sidebar绑定数据方法
	 */
	private void setAlphaIndex() {
		// Records a letter only where it differs from the previous row's letter. For example,
		// names ["an","bo","bai"] give alphaIndexer {A:0, B:1} and sections ["A","B",null].
		alphaIndexer = new HashMap<String, Integer>();
		sections = new String[mContactsNameOverly.size()];
		nameSections = new String[mContactsNameOverly.size()+1];

		for (int i = 0; i < mContactsNameOverly.size(); i++) {
			// 当前汉语拼音首字母
			String currentStr = getAlpha(mContactsNameOverly.get(i));
			// 上一个汉语拼音首字母，如果不存在为" "
			String previewStr = (i - 1) >= 0 ? getAlpha(mContactsNameOverly
					.get(i - 1)) : " ";
			if (!previewStr.equals(currentStr)) {
				String name = getAlpha(mContactsNameOverly.get(i));
				alphaIndexer.put(name, i);
				sections[i] = name;
			}
			nameSections[i+1] = getNameAlpha(mContactsNameOverly.get(i));
		}
	}

	/**
	 * 初始化汉语拼音首字母弹出提示框
	 */
	private void initOverlay() {
		// The handler is created on the main thread, so the delayed hide runs there.
		handler = new Handler();
		overlayThread = new OverlayThread();
		LayoutInflater inflater = getLayoutInflater();
		// Inflated once here and attached as a separate window in addOverlay.
		overlay = (TextView) inflater.inflate(R.layout.overly, null);
		overlay.setVisibility(View.GONE);
	}

	private void addOverlay() {
		int width = 0;
		int height = 0;
		String SENSE =  CommonUtils.getScreenSize(NewTalkChoosePersonAty.this);
		// The number before the "x" in the screen-size string picks the overlay's pixel size: 1080
		// or more gives 150, 320 or less gives 50, anything else 120. For example "720x1280" gives
		// 120.
		int parseInt = Integer.parseInt(SENSE.split("x")[0]);
		if (parseInt>=1080) {
			width = 150;
			height = 150;
		}else if (parseInt<=320) {
			width = 50;
			height = 50;
		} else {
			width = 120;
			height = 120;
		}
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width,
				height, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// Added through the parent activity's window manager, so this activity must run inside a
		// parent. onPause removes the view through this activity's own window manager.
		getParent().getWindowManager().addView(overlay, lp);
		
	}

	/**
	 * Jumps the list to the first row recorded for the touched letter and flashes the letter for
	 * one second. Positions come from the full load order, not from a filtered list.
	 */
	private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
				if (alphaIndexer.get(s) != null) {
					final int position = alphaIndexer.get(s);
					list.setSelection(position);
					if (sections[position] != null) {

						overlay.setText(sections[position]);

						// 展示首字母提示
						// 删除已经存在的线程
						handler.removeCallbacks(overlayThread);
						// 将指定线程添加到线程消息队列中
						overlay.setVisibility(View.VISIBLE);
						// 首字母提示框保留1秒钟时间
						handler.postDelayed(overlayThread, 1000);
					}
				}
		}
	}
	

	/**
	 * 首字母提示框自动隐藏
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}
}
