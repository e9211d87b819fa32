/*
 * Lets the user confirm who joins a multi-party meeting and then start it at once or pass the
 * choice on for later. The "number" and "name" lists from the starting Intent fill a checklist in
 * which every row starts checked. Clicking rows and adding phone contacts through NewTalkChooseAty
 * keep the selected numbers and names in two parallel lists. "Start now" first asks
 * getOnlineConf.xhtml whether a meeting is already running, then shows a dialog whose confirmation
 * posts createConf.xhtml and opens TalkingRoomAty. "Later" hands the same lists to
 * TalkSubscribeAty, and result codes 1 and 13 from the screens it opens close this one with the
 * same code.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.Callback;
import com.brinofen.sxy.core.VoiceCodeDialog;
import com.brinofen.sxy.core.VoiceCodeDialogCallback;

import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkPersonAffirmAty extends BaseAty {

	/**
	 * icontheme stays null until one of the start buttons reads the subject field, so the setText
	 * call in onCreate receives null.
	 */
	String icontheme,servicelong,confid,activity, result;// 主题
	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	/**
	 * nameArrayList and numArrayList hold only the checked members, with index i of both lists
	 * describing the same person; Arrayname and Arraynum hold every row on screen.
	 */
	private ArrayList<String> nameArrayList;
	private ArrayList<String> numArrayList;

	private ListView listView = null;
	private MyListAdapter myAdapter = null;

	private RelativeLayout yy;

	private Button diniconference, iniconference;
	private EditText theme;
	/**
	 * Static list that the adapter fills with each number it displays, once per number; onDestroy
	 * clears it and sets it to null.
	 */
	public static ArrayList<String> arrList;

	private TextView num;
	// 从通讯录，我的群组，通话记录回传数据处理
	public String phoneNameNumber = "";// 手机联系人YY
	public String phoneNameNumberAdd = "";// 手机联系人参会人
	public String teamNameNum = "";// 会议记录传递字符串
	public String MyHuiQun_ZiQun = "";// 我的会群 传递的数据
	public String HistoryXiangqing_Data = "";// 历史详情到获取参会人

	String nameNum = "";
	String nameNumJson = "";
	private CheckBox cbchoice;
	/**
	 * Its value is sent as conf_record by createConf and passed to TalkSubscribeAty as "crd".
	 */
	private String crd = "0";// 是否录音 0不录音 1录音
	private String str_activity;
	private String starttime = "";// 会议开始时间

	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	/**
	 * Request id passed to showDialog by the start-now path and matched again in onCreateDialog.
	 */
	private static final int App_TALK_Onkey = 1;// 即时会议对话框

	Map<String,String> group=new HashMap();
	ArrayList<String> nameOperateList=new ArrayList<String>();
	ArrayList<String> numOperateList=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sureiconference);
		setTitleWithId(R.string.sureiconference);
		setBtnTitleBack();
		// str_activity and activity both read the same "activity" extra: the first decides whether
		// the add-contact row opens the chooser, the second decides which Source fields onKeyDown
		// clears.
		str_activity = this.getIntent().getStringExtra("activity");
		arrList = new ArrayList<String>();
		nameArrayList = new ArrayList<String>();
		numArrayList = new ArrayList<String>();
		// 设置时间
		final Calendar ca = Calendar.getInstance();
		mYear = ca.get(Calendar.YEAR);
		mMonth = ca.get(Calendar.MONTH);
		mDay = ca.get(Calendar.DAY_OF_MONTH);
		mHour = ca.get(Calendar.HOUR_OF_DAY);
		mMinute = ca.get(Calendar.MINUTE);
		
		yy = (RelativeLayout) findViewById(R.id.yy);
		iniconference = (Button) findViewById(R.id.iniconference);
		diniconference = (Button) findViewById(R.id.diniconference);

		listView = (ListView) findViewById(R.id.list);
		theme = (EditText) findViewById(R.id.regist_edit_myteltheme);
		num = (TextView) findViewById(R.id.tv_num);

		cbchoice = (CheckBox) findViewById(R.id.cbchoice);// 录音复选按钮
		
		starttime = mYear + "-" + mMonth + "-" + mDay + mHour + ":" + mMinute + ":00";// 开始时间
		activity = this.getIntent().getStringExtra("activity");// 返回时，跳转页面
		Arraynum = this.getIntent().getStringArrayListExtra(
				"number");// 多方通话tv显示号码
		Arrayname = this.getIntent().getStringArrayListExtra("name");// 多方通话tv显示名字
		// Every number starts out selected, so the selection lists begin as copies of the Intent
		// lists; the name list must have at least as many entries as the number list.
		for (int i = 0; i < Arraynum.size(); i++) {
			numArrayList.add(Arraynum.get(i));
			nameArrayList.add(Arrayname.get(i));
		}

		// 自定义适配器
		myAdapter = new MyListAdapter(Arrayname, Arraynum, this);
		// The adapter keeps the same list objects, so rows appended in onActivityResult appear
		// once notifyDataSetChanged runs.
		listView.setAdapter(myAdapter);
		num.setText(numArrayList.size() + "人");
		theme.setText(icontheme);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row's ViewHolder is toggled directly; for rows other than 0 the new state
				// goes into the adapter's static isSelected map, so the box keeps its state when
				// the view is recycled.
				ViewHolder holder = (ViewHolder) view.getTag();
				// 改变CheckBox的状态
				holder.cb.toggle();
				// 将CheckBox的选中状况记录下来
				if (position == 0) {
					// Row 0 can never be deselected. The toggle is undone here and CommonUtils.hostCancelMsg
					// is shown instead, so the first entry always stays in numArrayList.
					holder.cb.setChecked(true);
					Toast.makeText(TalkPersonAffirmAty.this, CommonUtils.hostCancelMsg, Toast.LENGTH_SHORT).show();
				} else {
					MyListAdapter.getIsSelected().put(position, holder.cb.isChecked());
					if (holder.cb.isChecked()) {
						// A re-checked member is appended at the end, so the selection order can
						// differ from the display order: rows A,B,C, uncheck B gives [A,C], check
						// it again gives [A,C,B].
						numArrayList.add(Arraynum.get(position));
						nameArrayList.add(Arrayname.get(position));
					} else {
						// A member is matched by number, and the name at the same index is removed
						// with it so the two lists stay aligned.
						for (int i = 0; i < numArrayList.size(); i++) {
							if (numArrayList.get(i).equals(
									Arraynum.get(position))) {
								numArrayList.remove(i);
								nameArrayList.remove(i);
							}
						}
					}
				}
				// 调整选定条目
				num.setText(numArrayList.size() + "人");
			}

		});
		// 手机联系人返回字段YY
		yy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Adding is blocked once the count reaches CommonUtils.maxMembers, while the start
				// buttons only reject counts above it, so starting with exactly the maximum is
				// allowed.
				if (numArrayList.size() >= CommonUtils.maxMembers) {
					Toast.makeText(TalkPersonAffirmAty.this,
							CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
					return;
				}
				// The chooser opens only when this screen was started from one of these three
				// screens; the contacts it picks come back in onActivityResult with result code
				// 10.
				if ("TalkAty".equals(str_activity)
						|| "MyGroupItemAty".equals(str_activity)
						|| "HistoryDetailsAty".equals(str_activity)) {
					Intent i = new Intent(TalkPersonAffirmAty.this,
							NewTalkChooseAty.class);
					i.putExtra("activity", "TalkPersonAffirmAty");
					startActivityForResult(i, 0);
				}
			}
		});

		// 是否录音
		cbchoice
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							crd = "1";
						} else {
							crd = "0";
						}
					}
				});

		// 立即开会
		iniconference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Contacts added through onActivityResult are not checked against the maximum, so
				// the count can go above it; this check stops such a meeting from starting.
				if (numArrayList.size() > CommonUtils.maxMembers) {
					Toast.makeText(TalkPersonAffirmAty.this,
							CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
					return;
				}
				icontheme = theme.getText().toString();// 获取会议主题
				// A blank or whitespace-only subject is replaced by a fixed default subject.
				if (icontheme.trim().equals("")) {
					icontheme = "会议室";
				}

				if (numArrayList.size() == 0) {
					Toast.makeText(getApplicationContext(), "抱歉,您未选择参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
				} else {
					// If a put throws, the exception is only printed and the request is still sent
					// with whatever fields were added.
					JSONObject jsonStrs = new JSONObject();

					try {
						String transactionid = CommonUtils.getTimestamp();
						jsonStrs.put("transactionid", transactionid + CommonUtils.randomDigits());
						jsonStrs.put("pushtime", transactionid);
						// The key is the MD5 of operator + timestamp + "ICONF", using the same
						// timestamp that is sent as pushtime.
						jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + transactionid + "ICONF"));
						jsonStrs.put("channel", "100804");
						jsonStrs.put("sessionid", CommonUtils.sessionId);
						jsonStrs.put("operate", CommonUtils.operator);
						Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// getOnlineConf.xhtml only checks whether the operator already has a meeting
					// running; no meeting is created here.
					requestNewBase(TalkPersonAffirmAty.this,
							"getOnlineConf.xhtml", jsonStrs, false, "",
							new ResultCallback() {

								public void onResult(String jsonStr) {
									CommonUtils.dismissDialogs();
									try {
										JSONObject jsonobj = new JSONObject(
												jsonStr);
										// The value is discarded, but a missing key still throws
										// JSONException and ends the handler without a toast.
										jsonobj.getString("transactionid");
										String ErrorCode = jsonobj
												.getString("errorcode");
										String ErrorMessage = jsonobj
												.getString("errormessage");
										if ("0".equals(ErrorCode)) {
											// A non-empty conf_id means a meeting is already
											// running, so the new one is refused; an empty conf_id
											// continues to the confirmation dialog.
											if (!"".equals(jsonobj
													.getString("conf_id"))) {
												Toast.makeText(
														TalkPersonAffirmAty.this,
														"当前已存在即时会议!",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												UserActionCollector setp = new UserActionCollector();

														setp.collect(TalkPersonAffirmAty.this,getResources().getString(R.string.CAJSZK));

												if ("1".equals(crd)) {

																setp.collect(TalkPersonAffirmAty.this,getResources().getString(R.string.CALYGNCJ));
												}
												// showDialog leads to onCreateDialog, whose onDone
												// callback sends the real createConf request.
												showDialog(App_TALK_Onkey);// 弹出对话框,即时会议状态随转入会之
											}
										} else {
											Toast.makeText(
													TalkPersonAffirmAty.this,
													ErrorMessage,
													Toast.LENGTH_SHORT).show();
										}

									} catch (JSONException e1) {
										e1.printStackTrace();
									}
								}
							});

				}
			}
		});

		// 稍后开会
		diniconference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (numArrayList.size() > CommonUtils.maxMembers) {
					Toast.makeText(TalkPersonAffirmAty.this,
							CommonUtils.maxMeetingMsg, Toast.LENGTH_SHORT).show();
					return;
				}
				// The recording action is collected before the empty-list check, so it is recorded
				// even when the start is then refused.
				if ("1".equals(crd)) {
					UserActionCollector setp = new UserActionCollector();
					setp.collect(TalkPersonAffirmAty.this,getResources().getString(R.string.CALYGNCJ));
				}
				icontheme = theme.getText().toString();// 获取会议主题

				if (numArrayList.size() == 0) {
					Toast.makeText(getApplicationContext(), "抱歉,您未选择被参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
				} else {
					if (icontheme.trim().equals("")) {
						icontheme = "会议室";
					}
					// The later path sends nothing to the server; it passes the selection lists,
					// their JSON form, the subject and the recording flag on to TalkSubscribeAty.
					String sJson = CommonUtils.buildContactsJson(numArrayList,
							nameArrayList);
					final Intent sure = new Intent(TalkPersonAffirmAty.this,
							TalkSubscribeAty.class);
										sure.putExtra("icontheme", icontheme);
					sure.putExtra("crd", crd);
					sure.putStringArrayListExtra("numArrayList", numArrayList);
					sure.putStringArrayListExtra("nameArrayList", nameArrayList);
					sure.putExtra("sJson", sJson);
					startActivityForResult(sure, 0);
				}

			}
		});

	}

	/**
	 * Shows one checkbox row per entry of Arrayname and Arraynum, indexed by position; the check
	 * state lives in isSelected, not in the views.
	 */
	public static class MyListAdapter extends BaseAdapter {

		private ArrayList<String> Arrayname;// 名称
		private ArrayList<String> Arraynum;// 号码
		private LayoutInflater inflater = null; // 布局填充
		private Context context; // 外部类上下文
		/**
		 * Static, so all instances share one map and each new adapter replaces it; the activity's
		 * click handler and onActivityResult write to it by position.
		 */
		private static HashMap<Integer, Boolean> isSelected;

		public MyListAdapter(ArrayList<String> Arrayname,
				ArrayList<String> Arraynum,Context context) {
			this.Arrayname = Arrayname;
			this.Arraynum = Arraynum;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			isSelected=new HashMap<Integer,Boolean>();
			initDate();

		}
		// 初始化isSelected的数据  
		private void initDate(){  
			// Every row starts checked, matching the selection lists that onCreate copies from the
			// Intent.
			for(int i=0;i<Arrayname.size();i++) {  
				getIsSelected().put(i,true);  
			}  
		}  


		@Override
		public int getCount() {
			return Arrayname.size();
		}

		@Override
		public Object getItem(int position) {
			return Arrayname.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public static HashMap<Integer, Boolean> getIsSelected() {
            return isSelected;
        }
         
        public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        	MyListAdapter.isSelected = isSelected;
        }
         

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Standard ViewHolder reuse: a row is inflated only when there is no view to recycle,
			// and its child views are looked up once and kept in the tag.
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_personadd, null);
				holder = new ViewHolder();
				holder.tit = (TextView) convertView
						.findViewById(R.id.textVname);
				holder.tet = (TextView) convertView.findViewById(R.id.textVNum);
				holder.cb = (CheckBox) convertView.findViewById(R.id.del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The check state is unboxed from isSelected, so every position needs an entry;
			// initDate and onActivityResult add one for each row.
			holder.tit.setText(Arrayname.get(position));
			holder.tet.setText(Arraynum.get(position));
			// 根据isSelected来设置checkbox的选中状况  
			holder.cb.setChecked(getIsSelected().get(position));  
			// arrList is filled only while it is non-null, so rows drawn after onDestroy are not
			// recorded.
			if (arrList != null && !arrList.contains(Arraynum.get(position))) {
				arrList.add(Arraynum.get(position));
			}

			return convertView;
		}
	}

	static class ViewHolder {
		CheckBox cb = null;
		TextView tit = null;
		TextView tet = null;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 13 come back from the meeting screens and are passed up to the previous
		// screen after setting MainAty.isBackFromAff; code 10 carries contacts picked in
		// NewTalkChooseAty.
		if(resultCode == 1){//从立即会议页面出来
			MainAty.isBackFromAff=true;
			setResult(1);//回到主界面
			finish();
		}else if(resultCode == 10){//从手机通讯录出来
			Bundle e1 = data.getExtras();
			arrNum = e1.getStringArrayList("arrNum");// 手机号
			arrName = e1.getStringArrayList("arrName");// 名字
			
			// The row count is taken before appending so the new isSelected keys follow the
			// existing rows: with 3 rows and 2 picked contacts the keys are 3 and 4.
			int listSize=this.Arraynum.size();
			for (int i = 0; i < arrNum.size(); i++) {
				Arraynum.add(arrNum.get(i));//号码传到人右侧
				Arrayname.add(arrName.get(i));//名字传到人左侧
				numArrayList.add(arrNum.get(i));
				nameArrayList.add(arrName.get(i));
				MyListAdapter.isSelected.put(listSize+i, true);
			}
			// Picked contacts become rows and selected members at once, in the order the chooser
			// returned them.
			if (arrNum.size() > 0) {
				myAdapter.notifyDataSetChanged();// 手机联系人数据实时更新
			}
			num.setText(numArrayList.size() + "人");// 同上
		}else if(resultCode == 13){//需要跳转主页
			MainAty.isBackFromAff=true;
			setResult(13);
			finish();
		}
	}

	/**
	 * These fields are replaced by the lists from each code-10 result.
	 */
	private ArrayList<String> arrNum = new ArrayList<String>();
	private ArrayList<String> arrName = new ArrayList<String>();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static arrList here keeps its numbers from carrying over to the next
		// instance of this screen.
		if (arrList != null) {
			arrList.clear();
			arrList = null;
		}

	}

	/**
	 * Delegates to changeCharset with UTF-8 as the target.
	 */
	public String toUTF_8(String fileName) throws UnsupportedEncodingException {
		return changeCharset(fileName, "UTF-8");
	}

	public String changeCharset(String str, String newCharset)
			throws UnsupportedEncodingException {
		// The string is encoded with the platform default charset and decoded as newCharset; on
		// Android the default is UTF-8, so toUTF_8 returns an equal string. Null input returns
		// null.
		if (str != null) {
			// 用默认字符编码解码字符串。
			byte[] bs = str.getBytes();
			// 用新的字符编码生成字符串
			return new String(bs, newCharset);
		}
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下返回键的处理方法，keycode 4为返回键
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			// Key code 4 is KEYCODE_BACK, and the repeat-count check handles only the first press;
			// the Source strings cleared depend on which screen started this one, so the
			// "activity" extra must be set.
			if (activity.equals("TalkAty")) {// 其他页面返回后触发

				Source.setPhoneNameNumber("");
				Source.setPhoneNameNumberAdd("");
				Source.setTeamNameNum("");
			} else if (activity.equals("MyGroupItemAty")) {
				Source.setMyHuiQun_ZiQun("");
			} else if (activity.equals("HistoryDetailsAty")) {
				Source.setHistoryXiangqing_Data("");
			}
			// No result is set, so the calling screen receives RESULT_CANCELED.
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 对话框回调函数
	@Override
	protected Dialog onCreateDialog(int id) {

		// The dialog is shown here and null is returned, so the Activity keeps no managed dialog
		// and each showDialog call builds a new one.
		Dialog dialog = null;
		if (App_TALK_Onkey == id) {
			dialog = new VoiceCodeDialog(TalkPersonAffirmAty.this, new VoiceCodeDialogCallback() {}, new Callback() {
				@Override
				public void onDone() {

					JSONObject jsonStrs = new JSONObject();
					JSONArray arrayList = new JSONArray();

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// The begin time is when the user confirms, formatted as yyyy-MM-dd HH:mm:ss;
					// java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it.
					String begin = dateFormat.format(new Date(System
							.currentTimeMillis()));

					try {
						String transactionid = CommonUtils.getTimestamp();
						jsonStrs.put("transactionid", transactionid
								+ CommonUtils.randomDigits());
						jsonStrs.put("pushtime", transactionid);
						jsonStrs.put(
								"key",
								CommonUtils.md5(CommonUtils.operator
										+ transactionid + "ICONF"));
						jsonStrs.put("channel", "100804");
						jsonStrs.put("sessionid", CommonUtils.sessionId);
						jsonStrs.put("conf_creater", CommonUtils.operator);// 会议发起人号码
						jsonStrs.put("conf_record", crd);// 是否录制
						jsonStrs.put("conf_subject", icontheme);// 会议主题
						jsonStrs.put("conf_pwd", "");// 会议密码
						jsonStrs.put("conf_type", "1");// 会议类型
						jsonStrs.put("conf_begintime", begin);// 会议开始时间

						// Members are sent in the current selection order, each as a name and tel
						// pair taken from the same index of both lists.
						for (int i = 0; i < numArrayList.size(); i++) {

							JSONObject jsonObject = new JSONObject();
							jsonObject.put("name", nameArrayList.get(i));
							jsonObject.put("tel", numArrayList.get(i));
							arrayList.put(i, jsonObject);

						}

						jsonStrs.put("member_list", arrayList);
						Log.d("jsonStrs", "jsonStrs--" + jsonStrs.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					requestNewBase(TalkPersonAffirmAty.this,
							"createConf.xhtml", jsonStrs, false, "",
							new ResultCallback() {

								public void onResult(String jsonStr) {
									Log.d("responseStr", "responseStr--"
											+ jsonStr);
									CommonUtils.dismissDialogs();
									try {
										JSONObject jsonobj = new JSONObject(
												jsonStr);
										jsonobj.getString("transactionid");
										String ErrorCode = jsonobj
												.getString("errorcode");
										String ErrorMessage = jsonobj
												.getString("errormessage");

										// Error code "0" means the meeting was created; the
										// returned conf_id goes to TalkingRoomAty together with
										// the member lists.
										if ("0".equals(ErrorCode)) {

											Toast.makeText(
													getApplicationContext(),
													"发起会议成功", Toast.LENGTH_LONG)
													.show();
											String confId = jsonobj
													.getString("conf_id");

											final Intent sure = new Intent(
													TalkPersonAffirmAty.this,
													TalkingRoomAty.class);
											sure.putExtra("iconference",
													"yesiconference");
											sure.putExtra("activity",
													"TalkPersonAffirmAty");
											sure.putExtra("icontheme", icontheme);
											sure.putExtra("conf_id", confId);

											sure.putStringArrayListExtra(
													"number", numArrayList);
											sure.putStringArrayListExtra(
													"name", nameArrayList);
											
											// TalkingRoomAty's result code 1 or 13 is handled in
											// onActivityResult, which then closes this screen.
											startActivityForResult(sure, 0);

										} else {
											Toast.makeText(
													TalkPersonAffirmAty.this,
													ErrorMessage,
													Toast.LENGTH_SHORT).show();

										}

									} catch (JSONException e1) {
										e1.printStackTrace();
										Toast.makeText(TalkPersonAffirmAty.this, "服务器返回数据异常!", Toast.LENGTH_SHORT).show();
									}
								}
							});
				}
			}, "提示", "稍后您将接到会议电话", "010-55501234",
					"请接听并等待参会人加入");
			dialog.show();
		}
		return null;
	}
}
