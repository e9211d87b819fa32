/*
 * Lets the user confirm the participants of a phone conference and then start it at once or pass
 * it on for scheduling. onCreate fills the list with the host (operator and nickname) at index 0,
 * followed by the names and numbers from the intent extras. Row taps, and people returned from the
 * picker, keep the parallel selection lists numArrayList and nameArrayList in step with the
 * adapter's static isSelected map. The instant button first calls getOnlineConf. Only if no
 * conference is running does it show the voice-code dialog, whose confirm callback posts
 * createConf and opens TalkingRoomAty. The schedule button hands the selection to TalkSubscribeAty
 * instead. Result codes 1 and 13 from any child screen are passed up and this screen finishes.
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

public class TalkPersonAffirmNextAty extends BaseAty {
	/**
	 * Conference subject, read from the theme field when a start button is pressed and replaced by
	 * "会议室" when blank; the dialog callback later sends it as conf_subject.
	 */
	String icontheme;
	/**
	 * Selected participants. This list and numArrayList are parallel: index k of one pairs with
	 * index k of the other, and both are sent as member_list or passed to the next screen.
	 */
	private ArrayList<String> nameArrayList;
	private ArrayList<String> numArrayList;
	/**
	 * Holds the same "activity" extra as str_activity. This copy decides which Source cache
	 * onKeyDown clears, while str_activity decides whether the picker may open.
	 */
	String activity;
	private String str_activity;
	String confid;

	/**
	 * Captured once in onCreate from the device clock and used only to build starttime.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private static final int App_TALK_Onkey = 1;
	/**
	 * Static list of every number getView has bound. It is created in onCreate and cleared and
	 * nulled in onDestroy.
	 */
	public static ArrayList<String> arrList;

	/**
	 * Every row shown in the list, including deselected ones. onCreate replaces both with the
	 * intent extras, and the adapter keeps the same references, so rows appended in
	 * onActivityResult appear after notifyDataSetChanged.
	 */
	private ArrayList<String> Arrayname = new ArrayList<String>();
	private ArrayList<String> Arraynum = new ArrayList<String>();
	private ListView listView = null;
	private MyListAdapter myAdapter = null;
	private EditText theme;

	public String phoneNameNumber = "";
	public String phoneNameNumberAdd = "";
	public String teamNameNum = "";
	public String MyHuiQun_ZiQun = "";
	public String HistoryXiangqing_Data = "";

	private Button iniconference;
	private Button diniconference;
	private TextView num;
	private RelativeLayout yy;
	String servicelong;
	String nameNum = "";
	String nameNumJson = "";
	String result;
	/**
	 * "1" while the recording checkbox is checked, otherwise "0". It is sent as conf_record and
	 * forwarded to TalkSubscribeAty.
	 */
	private String crd = "0";

	private CheckBox cbchoice;// 录音

	private String starttime = "";

	/**
	 * Kept so that onDestroy can dismiss the dialog, which is shown outside the Activity's own
	 * dialog management.
	 */
	private VoiceCodeDialog voiceCodeDialog;

	@Override
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.activity_sureiconference);

		setTitleWithId(R.string.sureiconference);
		setBtnTitleBack();

		str_activity = getIntent().getStringExtra("activity");

		arrList = new ArrayList<String>();
		nameArrayList = new ArrayList<String>();
		numArrayList = new ArrayList<String>();

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		yy = (RelativeLayout) findViewById(R.id.yy);
		iniconference = (Button) findViewById(R.id.iniconference);
		diniconference = (Button) findViewById(R.id.diniconference);
		listView = (ListView) findViewById(R.id.list);
		theme = (EditText) findViewById(R.id.regist_edit_myteltheme);
		num = (TextView) findViewById(R.id.tv_num);

		cbchoice = (CheckBox) findViewById(R.id.cbchoice);

		starttime = mYear + "-" + mMonth + "-" + mDay + mHour + ":" + mMinute
				+ ":00";
		activity = getIntent().getStringExtra("activity");
		// The host is inserted at index 0 of both lists, so list position 0 is the host row that
		// onItemClick refuses to deselect.
		Arraynum = getIntent().getStringArrayListExtra("number");
		Arrayname = getIntent().getStringArrayListExtra("name");
		Arraynum.add(0, CommonUtils.operator);
		Arrayname.add(0, CommonUtils.nickname);

		// All rows are copied into the selection because initDate marks every row checked. For
		// example, three passed people plus the host give "4人".
		for (int i = 0; i < Arraynum.size(); i++) {
			numArrayList.add(Arraynum.get(i));
			nameArrayList.add(Arrayname.get(i));
		}
		myAdapter = new MyListAdapter(Arrayname, Arraynum, this);
		listView.setAdapter(myAdapter);
		num.setText(numArrayList.size() + "人");
		theme.setText(this.icontheme);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The holder was attached as the row's tag in getView.
				ViewHolder vHollder = (ViewHolder) arg1.getTag();
				// The checkbox is toggled first. For the host row it is then forced back on, so
				// the host row stays checked and neither the map nor the lists change.
				vHollder.cb.toggle();
                if(position==0){
                	vHollder.cb.setChecked(true);
            		Toast.makeText(TalkPersonAffirmNextAty.this, CommonUtils.hostCancelMsg, Toast.LENGTH_SHORT).show();

                }else{
                	// The new state is stored in the shared map so that getView restores it when
                	// the row is redrawn or recycled.
                	MyListAdapter.getIsSelected().put(position,
            				vHollder.cb.isChecked());
            		if (vHollder.cb.isChecked()) {
            			numArrayList.add(Arraynum.get(position));
            			nameArrayList.add(Arrayname.get(position));
            		} else {
            			// Entries whose number matches the tapped row are removed from both lists
            			// at the same index, which keeps names and numbers paired.
            			for (int i = 0; i < numArrayList.size(); i++) {
            				if (numArrayList.get(i).equals(Arraynum.get(position))) {
            					numArrayList.remove(i);
            					nameArrayList.remove(i);
            				}
            			}
            		}
                }
				
				num.setText(numArrayList.size() + "人");

			}
		});

		// 添加人员
		yy.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The picker is refused once the selection reaches maxMembers. The two start
				// buttons refuse only when the count is above it, so picker additions can bring
				// the count past the limit.
				if (numArrayList.size() >= CommonUtils.maxMembers) {
                    Toast.makeText(TalkPersonAffirmNextAty.this, CommonUtils.maxMeetingMsg,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
				// The picker opens only when the screen was reached from one of these three
				// screens. Its people come back through onActivityResult with result code 10.
				if ("TalkAty".equals(str_activity)
						|| "MyGroupItemAty".equals(str_activity)
						|| "HistoryDetailsAty".equals(str_activity)) {
					Intent intent2 = new Intent(TalkPersonAffirmNextAty.this,
							NewTalkChooseAty.class);
					intent2.putExtra("activity", "TalkPersonAffirmNextAty");
					startActivityForResult(intent2, 0);
				}
			}
		});

		cbchoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					crd = "1";

				} else {
					crd = "0";
				}
			}
		});

		/** 立即会议 */
		iniconference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The instant path runs in this order: limit check, subject default, empty check,
				// then the online-conference query; the dialog appears only after the server
				// reply.
				if (numArrayList.size() > CommonUtils.maxMembers) {
					Toast.makeText(TalkPersonAffirmNextAty.this, CommonUtils.maxMeetingMsg,
							Toast.LENGTH_SHORT).show();
					return;
				}
				icontheme = theme.getText().toString();
				if (icontheme.trim().equals("")) {
					icontheme = "会议室";
				}
				if (numArrayList.size() == 0) {
					Toast.makeText(getApplicationContext(),
							"抱歉,您未选择参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
					return;
				}

				// 查询当前是否已存在即时会议
				JSONObject jsonStrs = new JSONObject();
				try {
					String time = CommonUtils.getTimestamp();
					// The transaction id is the same timestamp followed by random digits.
					jsonStrs.put("transactionid", time + CommonUtils.randomDigits());
					jsonStrs.put("pushtime", time);
					// The key is derived from the same timestamp that is sent as pushtime. Both
					// must come from the single CommonUtils.getTimestamp call.
					jsonStrs.put("key",
							CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
					jsonStrs.put("channel", "100804");
					jsonStrs.put("sessionid", CommonUtils.sessionId);
					jsonStrs.put("operate", CommonUtils.operator);
				} catch (JSONException e4) {
					e4.printStackTrace();
				}
				// The raw reply is parsed as JSON. A missing transactionid, errorcode,
				// errormessage or conf_id throws JSONException, which is only logged, so the user
				// sees nothing.
				requestNewBase(TalkPersonAffirmNextAty.this,
						"getOnlineConf.xhtml", jsonStrs, false, "",
						new ResultCallback() {

							@Override
							public void onResult(String msg) {
								CommonUtils.dismissDialogs();
								try {
									JSONObject jb = new JSONObject(msg);
									String fromId = jb
											.getString("transactionid");
									String errorcode = jb
											.getString("errorcode");
									String errormessage = jb
											.getString("errormessage");
									if ("0".equals(errorcode)) {
										// 处理成功
										String conf_id = jb
												.getString("conf_id");
										if (!"".equals(conf_id)) { // 当conf_id不为空,则已存在即时会议
											Toast.makeText(
													TalkPersonAffirmNextAty.this,
													"当前已存在即时会议!",
													Toast.LENGTH_SHORT).show();

										} else {
											// Here no conference is running. A collection event is
											// logged, plus a recording event when crd is "1", and
											// then showDialog leads to onCreateDialog.
											UserActionCollector collectSetp_CA = new UserActionCollector();
											collectSetp_CA
													.collect(
															TalkPersonAffirmNextAty.this,
															getResources()
																	.getString(
																			R.string.CAJSZK));// 集采事件
											if ("1".equals(crd)) {
												collectSetp_CA
														.collect(
																TalkPersonAffirmNextAty.this,
																getResources()
																		.getString(
																				R.string.CALYGNCJ));// 集采事件
											}

											showDialog(App_TALK_Onkey);

										}

									} else {
										Toast.makeText(
												TalkPersonAffirmNextAty.this,
												errormessage, Toast.LENGTH_SHORT)
												.show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

			}
		});

		/** 预约会议 */
		diniconference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (numArrayList.size() > CommonUtils.maxMembers) {
                    Toast.makeText(TalkPersonAffirmNextAty.this, CommonUtils.maxMeetingMsg,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
				// Unlike the instant path, the recording event is logged here before the
				// empty-selection check and without any server call.
				if ("1".equals(crd)) {
					UserActionCollector collectSetp_CB = new UserActionCollector();
					collectSetp_CB.collect(TalkPersonAffirmNextAty.this,
							getResources().getString(R.string.CALYGNCJ));// 集采事件
				}
				icontheme = theme.getText().toString();
				if (numArrayList.size() == 0) {
					Toast.makeText(getApplicationContext(),
							"抱歉,您未选择被参会人,不能发起即时会议", Toast.LENGTH_LONG).show();
					return;
				}

				if (icontheme.trim().equals("")) {
					icontheme = "会议室";
				}

				// The selection lists and the JSON built from them go to TalkSubscribeAty. Its
				// result code returns through onActivityResult, where 1 or 13 closes this screen.
				String sJson = CommonUtils.buildContactsJson(numArrayList, nameArrayList);
				Intent intent22 = new Intent(TalkPersonAffirmNextAty.this,
						TalkSubscribeAty.class);
				intent22.putExtra("icontheme", icontheme);
				intent22.putExtra("crd", crd);
				intent22.putStringArrayListExtra("numArrayList", numArrayList);
				intent22.putStringArrayListExtra("nameArrayList", nameArrayList);
				intent22.putExtra("sJson", sJson);

				startActivityForResult(intent22, 0);
			}
		});

	}
	
	/**
	 * Last batch of numbers and names returned by the picker.
	 */
	private ArrayList<String> arrNum = new ArrayList<String>();
	private ArrayList<String> arrName = new ArrayList<String>();


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 13 are set again as this screen's result before it finishes, so the chain of
		// screens closes in turn back to MainAty.
		if (resultCode == 1) {
			MainAty.isBackFromAff = true;
			setResult(1);
			finish();
		}else if(resultCode == 10){
			// For code 10 the returned intent must carry the "arrNum" and "arrName" lists.
			Bundle extras = data.getExtras();
			arrNum = extras.getStringArrayList("arrNum");
			arrName = extras.getStringArrayList("arrName");
			// itemIndex is the row count before appending, so the new rows take the next
			// positions. With 4 rows and 2 added, positions 4 and 5 are marked selected and both
			// people join the selection.
			int itemIndex = Arraynum.size();
	        for(int i = 0;i<arrNum.size();i++){
	        	Arraynum.add(arrNum.get(i));
	        	Arrayname.add(arrName.get(i));
	        	numArrayList.add(arrNum.get(i));
	    		nameArrayList.add(arrName.get(i));
	    		MyListAdapter.isSelected.put(itemIndex+i, true);
	        }
	        
	        // The list is redrawn only when something was added, but the count label is refreshed
	        // in every case.
	        if(arrNum.size()>0){
	        	myAdapter.notifyDataSetChanged();
	        }
	        
	        num.setText(numArrayList.size() + "人");
		} else if (resultCode == 13) {
			MainAty.isBackFromAff = true;
			setResult(13);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the static list stops getView from recording numbers into it after this screen
		// is gone.
		if (arrList != null) {
			arrList.clear();
			arrList = null;
		}
		if (voiceCodeDialog != null && voiceCodeDialog.isShowing()) {
			voiceCodeDialog.dismiss();
		}
		voiceCodeDialog = null;

	}

	/**
	 * Delegates to changeCharset with "UTF-8".
	 */
	public String toUTF_8(String inStr) throws UnsupportedEncodingException {
		return changeCharset(inStr, "UTF-8");
	}

	/**
	 * Encodes with the platform default charset and decodes those bytes as the named charset. When
	 * both are the same the text is unchanged, null input returns null, and an unknown charset
	 * name throws UnsupportedEncodingException.
	 */
	public String changeCharset(String str, String charset)
			throws UnsupportedEncodingException {
		if (str != null) {
			// 用默认字符编码解码字符串。
			byte[] bs = str.getBytes();
			// 用新的字符编码生成字符串
			return new String(bs, charset);
		}
		return null;
	}

	/**
	 * Binds name, number and checkbox for each row. The checked state comes from the static
	 * isSelected map keyed by list position, which the activity also reads and writes.
	 */
	public static class MyListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		private ArrayList<String> Arrayname = null;
		private ArrayList<String> Arraynum = null;
		private Context context;
		private static HashMap<Integer, Boolean> isSelected;

		public MyListAdapter(ArrayList<String> Arrayname,
				ArrayList<String> Arraynum, Context context) {

			this.Arrayname = Arrayname;
			this.Arraynum = Arraynum;
			this.context = context;

			this.inflater = LayoutInflater.from(this.context);

			// Each construction replaces the static map, so every caller of getIsSelected sees
			// only the newest adapter's state.
			isSelected = new HashMap<Integer, Boolean>();

			initDate();

		}

		/**
		 * Every starting row begins selected, which matches onCreate copying every row into the
		 * selection lists.
		 */
		private void initDate() {

			for (int i = 0; i < Arrayname.size(); i++) {
				getIsSelected().put(i, true);
			}
		}

		public int getCount() {
			// The count comes from the name list, and getView reads the number list at the same
			// position, so both lists must stay the same length.
			return Arrayname.size();
		}

		public Object getItem(int position) {
			return Arrayname.get(position);
		}

		public static HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			MyListAdapter.isSelected = isSelected;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// A recycled row keeps its ViewHolder in the tag, so findViewById runs only once for
			// each inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_personadd, null);
				holder = new ViewHolder();
				holder.tit = (TextView) convertView.findViewById(R.id.textVname);
				holder.tet = (TextView) convertView.findViewById(R.id.textVNum);
				holder.cb = (CheckBox) convertView.findViewById(R.id.del);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String tips = Arrayname.get(position);
			String tipa = Arraynum.get(position);
			holder.tit.setText(tips);
			holder.tet.setText(tipa);

			// Every shown position needs an entry in the map. initDate covers the starting rows,
			// and onActivityResult adds entries for appended ones.
			holder.cb.setChecked(getIsSelected().get(position));

			// A shown number is appended once, and not after onDestroy has dropped arrList.
			if (arrList != null && !arrList.contains(tipa)) {
				arrList.add(tipa);
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position.
			return position;
		}

	}

	/**
	 * Cached views of one row: cb is the checkbox, tit shows the name and tet shows the number.
	 */
	static class ViewHolder {
		CheckBox cb = null;
		TextView tit = null;
		TextView tet = null;
	}

	/** 返回键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without key repeat clears the Source cache belonging to the calling screen and
		// finishes without setting a result, so the parent gets no 1 or 13 code.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (activity.equals("TalkAty")) {
				Source.setPhoneNameNumber("");
				Source.setPhoneNameNumberAdd("");
				Source.setTeamNameNum("");
			} else if (activity.equals("MyGroupItemAty")) {
				Source.setMyHuiQun_ZiQun("");
			} else if (activity.equals("HistoryDetailsAty")) {
				Source.setHistoryXiangqing_Data("");

			}

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the voice-code dialog. Its onDone callback sends createConf with the current
		// subject, recording flag and selection.
		if (id == App_TALK_Onkey) {
			VoiceCodeDialog yuyinDialog = new VoiceCodeDialog(
					TalkPersonAffirmNextAty.this, new VoiceCodeDialogCallback() {}, new Callback() {

						@Override
						public void onDone() {
							// json串拼接
							JSONObject jsonStrs = new JSONObject();
							JSONArray myJSONArray = new JSONArray();
							// The begin time is taken when the user confirms; java.sql.Date is a
							// java.util.Date subclass, so the formatter accepts it.
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							String begintime = sdf.format(new Date(System
									.currentTimeMillis()));

							try {
								String time = CommonUtils.getTimestamp();
								// Uses the same transaction id and key scheme as the getOnlineConf
								// request.
								jsonStrs.put("transactionid", time
										+ CommonUtils.randomDigits());
								jsonStrs.put("pushtime", time);
								jsonStrs.put(
										"key",
										CommonUtils.md5(CommonUtils.operator + time
												+ "ICONF"));
								jsonStrs.put("channel", "100804");
								jsonStrs.put("sessionid", CommonUtils.sessionId);
								jsonStrs.put("conf_creater", CommonUtils.operator);
								jsonStrs.put("conf_record", crd);
								jsonStrs.put("conf_subject", icontheme);
								jsonStrs.put("conf_pwd", "");
								jsonStrs.put("conf_type", "1");
								jsonStrs.put("conf_begintime", begintime);

								// json数组
								for (int k = 0; k < numArrayList.size(); k++) {
									JSONObject member_list = new JSONObject();
									member_list.put("name",
											nameArrayList.get(k));
									member_list.put("tel",
											numArrayList.get(k));
									myJSONArray.put(k, member_list);
								}
								jsonStrs.put("member_list", myJSONArray);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							requestNewBase(TalkPersonAffirmNextAty.this,
									"createConf.xhtml", jsonStrs, false, "",
									new ResultCallback() {

										@Override
										public void onResult(String msg) {
											Log.d("responseStr", "responseStr--"
													+ msg);
											CommonUtils.dismissDialogs();
											try {
												JSONObject jb = new JSONObject(
														msg);
												String fromId = jb
														.getString("transactionid");
												String errorcode = jb
														.getString("errorcode");
												String errormessage = jb
														.getString("errormessage");
												// On success the conference room opens with conf_id,
												// subject and both lists. It is started for a
												// result, so its 1 or 13 code also closes this
												// screen.
												if ("0".equals(errorcode)) {
													// 处理成功
													Toast.makeText(
															getApplicationContext(),
															"发起会议成功", Toast.LENGTH_LONG)
															.show();
													String conf_id = jb
															.getString("conf_id");
													Intent intent1 = new Intent(
															TalkPersonAffirmNextAty.this,
															TalkingRoomAty.class);
													intent1.putExtra(
															"iconference",
															"yesiconference");
													intent1.putExtra(
															"activity",
															"MainAty");
													intent1.putExtra(
															"icontheme",
															icontheme);
													intent1.putExtra("conf_id",
															conf_id);

													intent1.putStringArrayListExtra(
															"number",
															numArrayList);
													intent1.putStringArrayListExtra(
															"name",
															nameArrayList);

													startActivityForResult(
															intent1, 0);

												} else {
													Toast.makeText(
															TalkPersonAffirmNextAty.this,
															errormessage,
															Toast.LENGTH_SHORT)
															.show();
												}
											} catch (JSONException e) {
												e.printStackTrace();
												// Unlike the getOnlineConf reply, a malformed
												// createConf reply is also shown to the user.
												Toast.makeText(TalkPersonAffirmNextAty.this, "服务器返回数据异常!", Toast.LENGTH_SHORT).show();
											}
										}
									});

						}
					}, "提示", "稍后您将接到会议电话", "010-55501234", "请接听并等待参会人加入");
			// 对话框直接显示,不交由Activity管理
			yuyinDialog.show();
			// Stored so that onDestroy can dismiss it.
			voiceCodeDialog = yuyinDialog;
		}
		// Because this returns null, showDialog manages no dialog for this id, and every later
		// showDialog call runs this method again and builds a new dialog.
		return null;
	}

	ArrayList<String> nameOperateList = new ArrayList<String>();
	ArrayList<String> numOperateList = new ArrayList<String>();
	Map<String, String> group = new HashMap<String, String>();
}
