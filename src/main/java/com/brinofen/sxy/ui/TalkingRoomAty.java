/*
 * Runs the screen for a conference that is in progress. A Timer polls the server every 5 seconds
 * through heart(), which refills four index-aligned lists (names, ids, numbers, statuses) and
 * wakes handlerheart to redraw the counters and the member list. Mute-all, speak-all, add, recall,
 * remove and end actions each build a JSON request with the same header fields and update the
 * lists locally when the server replies errorcode "0". Member status "0" or "2" counts as joined,
 * and conf_status decides whether the end button quits waiting, ends the meeting or closes the
 * screen.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.NetworkChecker;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;
import com.brinofen.sxy.widget.SwipeListView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkingRoomAty extends BaseAty {
	public String phoneNameNumber = "";
	public String phoneNameNumberAdd = "";
	public String teamNameNum = "";
	String conftitle;
	String nameNum = "";
	/**
	 * Arrayname, Arraynum, Arrayid and Arraystatus are read by the same index everywhere. heart()
	 * clears and refills all four in member_list order, and the adapter keeps references to the
	 * name, number and status lists rather than copies.
	 */
	ArrayList<String> Arrayname = new ArrayList<String>();
	ArrayList<String> Arraynum = new ArrayList<String>();
	/**
	 * Filled from the launching intent in onCreate. Whether Arraynum1 is null picks which start-up
	 * branch runs.
	 */
	ArrayList<String> Arraynum1 = new ArrayList<String>();
	ArrayList<String> Arrayname1 = new ArrayList<String>();

	ArrayList<String> Arrayid = new ArrayList<String>();
	ArrayList<String> Arraystatus = new ArrayList<String>();
	private TextView conferenceMain;
	private TextView cardNum, personNum;
	private Button btn_add, btn_over;
	private Handler handler;
	private Timer timer;
	private SwipeListView listView;
	String conf_speak;
	/**
	 * Mirrors conf_speak from the last poll ("1" gives true, "0" gives false). It decides whether
	 * the speak button sends mute-all or speak-all.
	 */
	private boolean isCanSpeak = true;
	private MyListAdapter adapter = null;
	private Button imgspeak;
	static String chatid;
	String vum;
	String result;
	String count;
	String name;
	String phonenumber;
	String pid;
	String status;
	LinearLayout linearLayout;
	int inCount = 0;
	/**
	 * Posted once from onCreate. It starts a Timer whose Task runs immediately and then every 5000
	 * ms; onDestroy cancels that Timer.
	 */
	Runnable threadRunnable = new Runnable() {
		@Override
		public void run() {
			timer = new Timer();
			timer.schedule(new Task(), 0, 5000);
		}
	};
	static String confid;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog. The row a dialog acts on is stored
	 * beforehand in call_poson or exit_poson.
	 */
	private static final int App_Exit_Onkey = 1;
	private static final int App_Exit_Person = 2;
	private static final int App_Call_Person = 3;
	private static final int App_Exit_Onkey_Nobegin = 4;
	/**
	 * conf_id comes from the intent or from CommonUtils.talkingConfId. conf_num, conf_pnum and
	 * conf_status are overwritten by every successful poll, and conf_num is sent with each
	 * operateConf request.
	 */
	private String conf_id = null;
	private String conf_num = null;
	private String conf_pnum = null;
	private String conf_status = null;
	int vunInt = 0;
	private String noNetsString = "当前网络终断，不能进行操作";// 无网络时提示内容
	private ArrayList<String> arrNum = new ArrayList<String>();
	private ArrayList<String> arrName = new ArrayList<String>();

	ArrayList<String> nameOperateList = new ArrayList<String>();

	ArrayList<String> numOperateList = new ArrayList<String>();

	/**
	 * True until handlerheart first builds the adapter. Confirming a member removal sets it back
	 * to true, so the next redraw builds a fresh adapter and a waiting conference can restart the
	 * countdown.
	 */
	private boolean isFirst = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("yyy--", "yyy--onDestroy");
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			handler.removeCallbacks(threadRunnable);
			handler = null;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (10 == resultCode) {
			Bundle bundle = data.getExtras();
			arrNum = bundle.getStringArrayList("arrNum");
			arrName = bundle.getStringArrayList("arrName");
			jiexiadd(arrNum, arrName);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iniconference);
		setTitleWithId(R.string.iniconference);

		imgspeak = (Button) findViewById(R.id.imgspeak);
		btn_over = (Button) findViewById(R.id.bnt_over);
		btn_add = (Button) findViewById(R.id.btn_add);
		listView = (SwipeListView) findViewById(R.id.list);
		conferenceMain = (TextView) findViewById(R.id.confernceMain);
		cardNum = (TextView) findViewById(R.id.cardNum);
		personNum = (TextView) findViewById(R.id.personNum);
		linearLayout = (LinearLayout) findViewById(R.id.quiteandspeak);
		conferenceMain.setText(getIntent().getStringExtra("icontheme"));
		Arraynum1 = getIntent().getStringArrayListExtra("number");
		Arrayname1 = getIntent().getStringArrayListExtra("name");
		nameOperateList = getIntent().getStringArrayListExtra("nameOperateList");

		numOperateList = getIntent().getStringArrayListExtra("numOperateList");
		if (Arraynum1 != null) {

			conf_id = getIntent().getStringExtra("conf_id");
			CommonUtils.talkingConfId = conf_id;
			CommonUtils.talkingConfTheme = getIntent().getStringExtra("icontheme");
			IconferenceApplication.talkingActivity = this;
			// Arrayname is still empty at this point, so both counters show 0 until the first poll
			// answers.
			cardNum.setText("" + Arrayname.size());
			personNum.setText("0");

		} else if (getIntent().getStringExtra("MainAty") != null) {
			conf_id = getIntent().getStringExtra("conf_id");
			conferenceMain.setText(getIntent().getStringExtra("icontheme"));
			CommonUtils.talkingConfId = conf_id;
			CommonUtils.talkingConfTheme = getIntent().getStringExtra("icontheme");
			IconferenceApplication.talkingActivity = this;
		} else {
			conf_id = CommonUtils.talkingConfId;
			conferenceMain.setText(CommonUtils.talkingConfTheme);
			if (IconferenceApplication.talkingActivity != null) {
				IconferenceApplication.talkingActivity.setResult(11);
				IconferenceApplication.talkingActivity.finish();
			}
			Arrayname = new ArrayList<String>();
			Arraynum = new ArrayList<String>();
			Arrayid = new ArrayList<String>();
			Arraystatus = new ArrayList<String>();
		}

		// Polling starts right away, whichever branch ran above.
		handler = new Handler();
		handler.post(threadRunnable);

		imgspeak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button needs the network and at least one joined member (status "2" or "0").
				// If isCanSpeak, it mutes the members with status "2" (cmd "0", i_cmd 1);
				// otherwise it unmutes those with status "0" (cmd "1", i_cmd 3). Example: statuses
				// ["2","0","1"] with isCanSpeak true send only the member at index 0.
				if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
					Toast.makeText(TalkingRoomAty.this, noNetsString, Toast.LENGTH_SHORT).show();
				} else {
					boolean f = false;
					for (int i = 0; i < Arraystatus.size(); i++) {
						if ("2".equals(Arraystatus.get(i)) || "0".equals(Arraystatus.get(i))) {
							f = true;
						}
					}
					if (f) {
						if (isCanSpeak) {
							final ArrayList<String> userid = new ArrayList<String>();
							final ArrayList<String> phonenum = new ArrayList<String>();
							for (int i = 0; i < Arraystatus.size(); i++) {
								if ("2".equals(Arraystatus.get(i))) {
									userid.add(Arrayid.get(i));
									phonenum.add(Arraynum.get(i));
								}
							}
							// The label changes before the request is sent, and only when every
							// member is in the collected group. The request is skipped when the
							// group is empty.
							if (userid.size() == Arraystatus.size()) {
								imgspeak.setText("全部发言");
							}
							if (userid.size() != 0) {
								operateConf("0", userid, phonenum, 1, 0);
							}

						} else {
							final ArrayList<String> userid = new ArrayList<String>();
							final ArrayList<String> phonenum = new ArrayList<String>();
							for (int i = 0; i < Arraystatus.size(); i++) {
								if ("0".equals(Arraystatus.get(i))) {
									userid.add(Arrayid.get(i));
									phonenum.add(Arraynum.get(i));
								}
							}
							if (userid.size() == Arraystatus.size()) {
								imgspeak.setText("全部静音");
							}
							if (userid.size() != 0) {
								operateConf("1", userid, phonenum, 3, 0);
							}
						}
					} else {
						Toast.makeText(TalkingRoomAty.this, "会议尚未开始，无法使用此功能", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The add button uses the same joined check, then opens NewTalkChooseAty with
				// request code 0. Its reply with result code 10 arrives in onActivityResult.
				if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
					Toast.makeText(TalkingRoomAty.this, noNetsString, Toast.LENGTH_SHORT).show();
				} else {
					boolean f = false;
					for (int i = 0; i < Arraystatus.size(); i++) {
						if ("2".equals(Arraystatus.get(i)) || "0".equals(Arraystatus.get(i))) {
							f = true;
						}
					}
					if (f) {
						Intent intent = new Intent(TalkingRoomAty.this, NewTalkChooseAty.class);
						intent.putExtra("activity", "TalkingRoomAty");
						TalkingRoomAty.this.startActivityForResult(intent, 0);

					} else {
						Toast.makeText(TalkingRoomAty.this, "会议尚未开始，无法添加参会人", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});

		btn_over.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
					Toast.makeText(TalkingRoomAty.this, noNetsString, Toast.LENGTH_SHORT).show();
				} else {
					// 埋点类
					UserActionCollector collectSetp = new UserActionCollector();
					collectSetp.collect(TalkingRoomAty.this, getResources().getString(R.string.CAJSHY));

					// conf_status "1" (running) asks to end the meeting, and "0" (not started)
					// asks to stop waiting. Any other value, including null before the first poll,
					// does nothing.
					if ("1".equals(conf_status)) {
						showDialog(App_Exit_Onkey);
					} else if ("0".equals(conf_status)) {
						showDialog(App_Exit_Onkey_Nobegin);

					}
				}
			}
		});
		// A 20 s countdown with 1 s ticks that keeps the end button disabled; heart() starts it
		// while the conference waits and ends it early once the conference runs.
		mc = new MyCount(20000, 1000);

	}

	/**
	 * 把选中的人员加入会议，并先以未接通状态显示在列表中
	 */
	public void jiexiadd(ArrayList<String> numList, ArrayList<String> nameList) {
		// The new members are appended to the local lists with status "1" and shown before the
		// request is sent. The next poll replaces them with the server's member list.
		JSONObject json = new JSONObject();
		JSONArray arr = new JSONArray();
		try {
			// One timestamp feeds transactionid (followed by random digits), pushtime and the md5
			// key built from the operator, the timestamp and a fixed suffix. heart, operateConf
			// and the recall dialog build the same header.
			String transactionid = CommonUtils.getTimestamp();
			json.put("transactionid", transactionid + CommonUtils.randomDigits());
			json.put("pushtime", transactionid);
			json.put("key", CommonUtils.md5(CommonUtils.operator + transactionid + "ICONF"));
			json.put("channel", "100804");
			json.put("sessionid", CommonUtils.sessionId);
			json.put("operate", CommonUtils.operator);
			json.put("conf_id", conf_id);
			// numList drives the loop, so nameList must have at least as many entries. Index i of
			// both lists becomes member i of member_list.
			for (int i = 0; i < numList.size(); i++) {
				Arrayname.add(nameList.get(i));
				Arraynum.add(numList.get(i));
				Arraystatus.add("1");
				JSONObject member = new JSONObject();
				member.put("m_name", nameList.get(i));
				member.put("m_tel", numList.get(i));
				arr.put(i, member);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			json.put("member_list", arr);
			Log.d("jsonStrs", "jsonStrs--" + json.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request(this, "addUserToConf.xhtml", json, false, "", new ResultCallback() {

			@Override
			public void onResult(String responseStr) {
				Log.d("responseStr", "responseStr--" + responseStr);
				try {
					JSONObject resJson = new JSONObject(responseStr);
					String trans = resJson.getString("transactionid");
					String errorCode = resJson.getString("errorcode");
					String errorMessage = resJson.getString("errormessage");
					if ("0".equals(errorCode)) {
						Toast.makeText(TalkingRoomAty.this, "已发起呼叫,请等待参会人进入", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(TalkingRoomAty.this, "呼叫失败:" + errorMessage, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(TalkingRoomAty.this, "呼叫失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private MyCount mc;

	@Override
	protected Dialog onCreateDialog(int id) {

		if (id == App_Exit_Onkey) {
			// 主持人挂机
			new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

				@Override
				public void backButton() {

				}
			}, new DoubleDialog.OnOkDialogListener() {

				@Override
				public void okButton() {
					final ArrayList<String> userid = new ArrayList<String>();
					userid.add(CommonUtils.operator);
					String userid1 = null;
					// Finds the initiator's member id by matching CommonUtils.operator against the
					// member numbers. userid1 stays null when no member matches.
					for (int i = 0; i < Arrayid.size(); i++) {
						if (Arraynum.get(i).equals(CommonUtils.operator)) {
							userid1 = Arrayid.get(i);
							break;
						}
					}
					final ArrayList<String> userid_1 = new ArrayList<String>();

					userid_1.add(userid1);
					// The first list holds ids and the second phone numbers, so the initiator's
					// member id goes in as id and CommonUtils.operator as tel.
					operateConf("2", userid_1, userid, 5, 0);
				}
			}, "要结束会议吗?", "").show();
		}
		// Only closes the screen with result 11 when confirmed; no server request is made for a
		// conference that has not started.
		if (id == App_Exit_Onkey_Nobegin) {
			new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

				@Override
				public void backButton() {

				}
			}, new DoubleDialog.OnOkDialogListener() {

				@Override
				public void okButton() {
					setResult(11);
					Toast.makeText(TalkingRoomAty.this, "会议结束", Toast.LENGTH_SHORT).show();
					finish();
				}
			}, "会议尚未开始，要退出等待吗?", "").show();
		}
		// exit_poson is set by the right-swipe menu before this runs. If that row's id equals the
		// initiator's id, confirming ends the whole meeting (i_cmd 5); otherwise it removes just
		// that member (i_cmd 4).
		if (id == App_Exit_Person) {
			String userid1 = null;
			for (int i = 0; i < Arrayid.size(); i++) {
				if (Arraynum.get(i).equals(CommonUtils.operator)) {
					userid1 = Arrayid.get(i);
					break;
				}
			}
			final ArrayList<String> userid = new ArrayList<String>();
			userid.add(Arrayid.get(exit_poson));

			final ArrayList<String> phonenum = new ArrayList<String>();
			phonenum.add(Arraynum.get(exit_poson));

			if (userid1.equals(Arrayid.get(exit_poson))) {
				new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

					@Override
					public void backButton() {

					}
				}, new DoubleDialog.OnOkDialogListener() {

					@Override
					public void okButton() {
						operateConf("2", userid, phonenum, 5, 0);
					}
				}, "请出发起人，会议将结束", "").show();
			} else {
				new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

					@Override
					public void backButton() {

					}
				}, new DoubleDialog.OnOkDialogListener() {

					@Override
					public void okButton() {
						isFirst = true;
						operateConf("2", userid, phonenum, 4, 0);
					}
				}, "您是否要请出此参会人?", "").show();
			}
		}
		// call_poson is set by a row's recall button. Confirming sends recallUserToConf with that
		// member's number as adduserphone.
		if (id == App_Call_Person) {
			new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {

				@Override
				public void backButton() {

				}
			}, new DoubleDialog.OnOkDialogListener() {

				@Override
				public void okButton() {
					JSONObject json = new JSONObject();
					try {
						String transactionid = CommonUtils.getTimestamp();
						json.put("transactionid", transactionid + CommonUtils.randomDigits());
						json.put("pushtime", transactionid);
						json.put("key", CommonUtils.md5(CommonUtils.operator + transactionid + "ICONF"));
						json.put("channel", "100804");
						json.put("sessionid", CommonUtils.sessionId);
						json.put("operate", CommonUtils.operator);
						json.put("conf_id", conf_id);
						json.put("adduserphone", Arraynum.get(call_poson));
						Log.d("jsonStrs", "jsonStrs--" + json.optString("transactionid"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

					request(TalkingRoomAty.this, "recallUserToConf.xhtml", json, false, "",
							new ResultCallback() {

								@Override
								public void onResult(String responseStr) {
									// As with adding members, errorcode "0" shows a "calling"
									// toast and anything else shows the server message or a
									// generic failure.
									Log.d("responseStr", "responseStr--" + responseStr);
								
									try {
										JSONObject resJson = new JSONObject(responseStr);
										String trans = resJson.getString("transactionid");
										String errorCode = resJson.getString("errorcode");
										String errorMessage = resJson
												.getString("errormessage");
										if ("0".equals(errorCode)) {
											Toast.makeText(TalkingRoomAty.this, "已发起呼叫,请等待参会人接听",
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(TalkingRoomAty.this, "呼叫失败:" + errorMessage, Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										Toast.makeText(TalkingRoomAty.this, "呼叫失败", Toast.LENGTH_SHORT).show();
									}

								}
							});

				}
			}, "您是否要再次呼叫此参会人?", "").show();

		}
		return null;
	}

	/**
	 * These fields carry the row index from the list's click handlers into onCreateDialog, which
	 * receives only the dialog id.
	 */
	int call_poson;
	int exit_poson;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the Timer thread and is skipped while offline. On errorcode "0", conf_status "2" or
	 * "3" closes the screen with result 11. Otherwise the countdown is updated, the header values
	 * and speak mode are read, the member lists are rebuilt, and handlerheart is notified. A
	 * non-zero errorcode changes nothing and sends no message.
	 */
	public void heart() {
		if (!NetworkChecker.getInstance().isNetworkAvailable(this)) {// 判断当前网络是否连接
			return;
		}
		JSONObject json = new JSONObject();
		try {
			String transactionid = CommonUtils.getTimestamp();
			json.put("transactionid", transactionid + CommonUtils.randomDigits());
			json.put("pushtime", transactionid);
			json.put("key", CommonUtils.md5(CommonUtils.operator + transactionid + "ICONF"));
			json.put("channel", "100804");
			json.put("sessionid", CommonUtils.sessionId);
			json.put("operate", CommonUtils.operator);
			json.put("conf_id", conf_id);
			Log.d("heartjsonStrs", "heartjsonStrs--" + json.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestTalk(this, "getConfDetail.xhtml", json, false, "", new ResultCallback() {

			@Override
			public void onResult(String responseStr) {
				Log.d("heartresponseStr", "heartresponseStr--" + responseStr);
				Message msg = new Message();
				try {
					JSONObject resJson = new JSONObject(responseStr);
					String trans = resJson.getString("transactionid");
					String errorCode = resJson.getString("errorcode");
					String errorMessage = resJson.getString("errormessage");
					if ("0".equals(errorCode)) {
						conf_status = resJson.getString("conf_status");
						if ("2".equals(conf_status) || "3".equals(conf_status)) {
							setResult(11);
							Toast.makeText(TalkingRoomAty.this, "会议结束", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							// Status "1" cancels the countdown and calls onFinish directly, so the
							// end button is enabled at once. Status "0" starts the countdown only
							// while isFirst is true.
							if ("1".equals(conf_status)) {
								mc.cancel();
								mc.onFinish();

							} else if ("0".equals(conf_status)) {
								if (isFirst) {
									mc.start();
								}

							}
							conf_pnum = resJson.getString("conf_pnum");
							conf_num = resJson.getString("conf_num");

							conftitle = resJson.getString("conf_subject");
							conf_speak = resJson.getString("conf_speak");
							Log.d("conf_speak", "conf_speak--" + conf_speak);
							if ("0".equals(conf_speak)) {
								isCanSpeak = false;
								imgspeak.setText("全部发言");

							} else if ("1".equals(conf_speak)) {
								isCanSpeak = true;
								imgspeak.setText("全部静音");

							}
							// Clearing and refilling in place, instead of assigning new lists,
							// keeps the adapter's references valid. Index i in all four lists is
							// member i of member_list.
							JSONArray array = new JSONArray(resJson.getString("member_list"));

							Arrayname.clear();
							Arrayid.clear();
							Arraynum.clear();
							Arraystatus.clear();

							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObj = array.getJSONObject(i);
								String username = jsonObj.getString("name");
								String userId = jsonObj.getString("id");
								String usernum = jsonObj.getString("mobile");
								String user_status = jsonObj.getString("status");

								Arrayname.add(username);
								Arrayid.add(userId);
								Arraynum.add(usernum);
								Arraystatus.add(user_status);

							}
							handlerheart.sendMessage(msg);

						}

					}

				} catch (JSONException e) {
					// The message is still sent after a parse failure, so the screen redraws from
					// whatever the lists hold at that point.
					Log.e("heartresponseStr", "heartbeat response parse failed", e);
					handlerheart.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * Created while the activity is constructed, so handleMessage runs on the main thread even
	 * though heart() runs on the Timer thread.
	 */
	private Handler handlerheart = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			cardNum.setText(conf_pnum);

			// 只统计已接通（静音或发言）的参会人
			int joined = 0;
			for (int i = 0; i < Arraystatus.size(); i++) {
				if (Arraystatus.get(i).equals("0") || Arraystatus.get(i).equals("2")) {
					joined++;
				}
			}
			personNum.setText("" + joined);

			conferenceMain.setText(conftitle);
			// After the first build only a refresh is needed, because the adapter reads the same
			// list objects that heart() refilled.
			if (!isFirst) {
				adapter.notifyDataSetChanged();
			} else {
				// The right-swipe action needs the network and a joined member. It stores the row
				// in exit_poson and opens the removal dialog; rows with other statuses only get a
				// toast.
				adapter = new MyListAdapter(Arrayname, Arraynum, Arraystatus,
						TalkingRoomAty.this, new IOnItemRightClickListener() {

							@Override
							public void onRightClick(View v, int position) {
								if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
									Toast.makeText(TalkingRoomAty.this, noNetsString,
											Toast.LENGTH_SHORT).show();
								} else {
									// 埋点类
									UserActionCollector collectSetp = new UserActionCollector();
									collectSetp.collect(TalkingRoomAty.this, getResources()
											.getString(R.string.CADRQC));

									if (Arraystatus.get(position).equals("0")
											|| Arraystatus.get(position).equals("2")) {
										exit_poson = position;
										showDialog(App_Exit_Person);
									} else {
										Toast.makeText(TalkingRoomAty.this, "该参会人未接通，不能做此操作",
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						}, listView.getRightMenuWidth());
				listView.setAdapter(adapter);
				isFirst = false;
			}

		}
	};

	/**
	 * Both helpers pass their arguments straight to RequestManager. request uses
	 * requestNewBaseInfo and requestTalk uses requestTalkBaseInfo, and every caller here passes
	 * isAsync false and an empty taskFlag.
	 */
	private void request(Context context, String action, JSONObject json, boolean isAsync,
			String taskFlag, ResultCallback iHandle) {
		RequestManager.getInstance().requestNewBaseInfo(context, action, json, isAsync, taskFlag,
				iHandle);
	}

	private void requestTalk(Context context, String action, JSONObject json, boolean isAsync,
			String taskFlag, ResultCallback iHandle) {

		RequestManager.getInstance().requestTalkBaseInfo(context, action, json, isAsync, taskFlag,
				iHandle);

	}

	/**
	 * Scheduled by threadRunnable; each run is one poll.
	 */
	class Task extends TimerTask {
		@Override
		public void run() {
			heart();
		}
	}

	/**
	 * 操作参会人，i_cmd：0-单人静音；1-全部静音；2-单人发言；3-全部发言；4-请出参会人；5-结束会议
	 */
	private void operateConf(String conf_state, final ArrayList<String> userid,
			final ArrayList<String> phonenum, final int i_cmd, final int poson) {

		// conf_state is sent as "cmd": "0" mutes, "1" lets speak, "2" removes a member or ends the
		// meeting. userid and phonenum are paired by index, and phonenum's size sets how many
		// members are sent.
		JSONObject json = new JSONObject();
		JSONArray arr = new JSONArray();
		try {
			String transaction = CommonUtils.getTimestamp();
			json.put("transactionid", transaction + CommonUtils.randomDigits());
			json.put("pushtime", transaction);
			json.put("key", CommonUtils.md5(CommonUtils.operator + transaction + "ICONF"));
			json.put("channel", "100804");
			json.put("sessionid", CommonUtils.sessionId);
			json.put("operate", CommonUtils.operator);
			json.put("conf_id", conf_id);
			json.put("conf_num", conf_num);
			json.put("cmd", conf_state);
			for (int j = 0; j < phonenum.size(); j++) {
				JSONObject jsonArr = new JSONObject();
				jsonArr.put("id", userid.get(j));
				jsonArr.put("tel", phonenum.get(j));
				arr.put(j, jsonArr);
			}
			json.put("member_list", arr);
			Log.d("jsonStrs", "operateConfjsonStrs--" + json.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request(this, "operateConf.xhtml", json, false, "", new ResultCallback() {

			@Override
			public void onResult(String responseStr) {
				Log.d("responseStr", "operateConfresponseStr--" + responseStr);

				try {
					JSONObject resJson = new JSONObject(responseStr);
					String trans = resJson.getString("transactionid");
					String errorCode = resJson.getString("errorcode");
					String errorMessage = resJson.getString("errormessage");
					// On success the local statuses change at once so the list reflects the result
					// before the next poll. A non-zero errorcode shows nothing.
					if ("0".equals(errorCode)) {
						// poson is read only for i_cmd 0 and 2. Removal (i_cmd 4) marks the row in
						// exit_poson instead.
						if (i_cmd == 0) {
							// 埋点类
							UserActionCollector collectSetp = new UserActionCollector();
							collectSetp.collect(TalkingRoomAty.this, getResources().getString(
									R.string.CADRBJY));

							Toast.makeText(TalkingRoomAty.this, "静音成功", Toast.LENGTH_SHORT).show();
							Arraystatus.set(poson, "0");
							adapter.notifyDataSetChanged();
						} else if (i_cmd == 1) {
							// 埋点类
							UserActionCollector collectSetp = new UserActionCollector();
							collectSetp.collect(TalkingRoomAty.this, getResources().getString(
									R.string.CAQTBJY));

							imgspeak.setText("全部发言");
							isCanSpeak = false;
							Toast.makeText(TalkingRoomAty.this, "全部静音成功", Toast.LENGTH_SHORT).show();
							// Mute-all turns every "2" row into "0". Speak-all below is the
							// reverse; rows with other statuses keep their value.
							for (int i = 0; i < Arraystatus.size(); i++) {
								if ("2".equals(Arraystatus.get(i))) {
									Arraystatus.set(i, "0");
								}
							}
							adapter.notifyDataSetChanged();
						} else if (i_cmd == 2) {
							// 埋点类
							UserActionCollector collectSetp = new UserActionCollector();
							collectSetp.collect(TalkingRoomAty.this, getResources().getString(
									R.string.CADRBFY));

							Toast.makeText(TalkingRoomAty.this, "发言成功", Toast.LENGTH_SHORT).show();
							Arraystatus.set(poson, "2");
							adapter.notifyDataSetChanged();
						} else if (i_cmd == 3) {
							// 埋点类
							UserActionCollector collectSetp = new UserActionCollector();
							collectSetp.collect(TalkingRoomAty.this, getResources().getString(
									R.string.CAQTBFY));
							imgspeak.setText("全部静音");
							isCanSpeak = true;
							Toast.makeText(TalkingRoomAty.this, "全部发言成功", Toast.LENGTH_SHORT).show();
							for (int i = 0; i < Arraystatus.size(); i++) {
								if ("0".equals(Arraystatus.get(i))) {
									Arraystatus.set(i, "2");
								}
							}
							adapter.notifyDataSetChanged();
						} else if (i_cmd == 4) {
							Toast.makeText(TalkingRoomAty.this, "请出成功", Toast.LENGTH_SHORT).show();
							Arraystatus.set(exit_poson, "1");
							adapter.notifyDataSetChanged();

						} else if (i_cmd == 5) {
							// This follow-up request carries only the header fields, without
							// conf_id.
							JSONObject json = new JSONObject();
							try {
								String transactionid = CommonUtils.getTimestamp();
								json.put("transactionid",
										transactionid + CommonUtils.randomDigits());
								json.put("pushtime", transactionid);
								json.put("key",
										CommonUtils.md5(CommonUtils.operator + transactionid + "ICONF"));
								json.put("channel", "100804");
								json.put("sessionid", CommonUtils.sessionId);
								json.put("operate", CommonUtils.operator);
								Log.d("jsonStrs", "jsonStrs--" + json.optString("transactionid"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Ending the conference first refreshes CommonUtils.balance. The screen
							// closes with result 11 only when that call succeeds; otherwise its
							// error message is shown and the screen stays.
							requestNewBase(TalkingRoomAty.this, "getBalance.xhtml", json, false, "",
									new ResultCallback() {

										@Override
										public void onResult(String responseStr) {
											Log.d("responseStr", "responseStr--" + responseStr);
											CommonUtils.dismissDialogs();
											try {
												JSONObject resJson = new JSONObject(responseStr);
												String trans = resJson
														.getString("transactionid");
												String errorCode = resJson
														.getString("errorcode");
												String errorMessage = resJson
														.getString("errormessage");
												if ("0".equals(errorCode)) {
													CommonUtils.balance = resJson.getString("balance");
													// Clearing the application's reference means a later
													// start of this screen through the third onCreate
													// branch will not try to finish this instance.
													if (IconferenceApplication.talkingActivity != null) {

														IconferenceApplication.talkingActivity = null;
													}
													setResult(11);
													Toast.makeText(TalkingRoomAty.this, "会议结束", Toast.LENGTH_SHORT)
															.show();
													finish();
												} else {
													Toast.makeText(TalkingRoomAty.this, errorMessage,
															Toast.LENGTH_SHORT).show();
												}

											} catch (JSONException e) {
												Log.e("responseStr", "end conference response parse failed", e);
												Toast.makeText(TalkingRoomAty.this, "结束会议失败", Toast.LENGTH_SHORT).show();
											}

										}
									});

						}

					}
				} catch (JSONException e) {
					// A reply that cannot be parsed is only logged; no status changes and no
					// toast.
					Log.e("responseStr", "operateConf response parse failed", e);
				}
			}
		});
	}

	/**
	 * Reads the activity's lists by reference, so row position equals list index. Row 0 is always
	 * drawn as the initiator.
	 */
	public class MyListAdapter extends BaseAdapter {
		private ArrayList<String> Arrayname;
		private ArrayList<String> Arrayphonenumber;

		private ArrayList<String> Arraystatus;
		private Context context;
		private IOnItemRightClickListener mListener = null;
		private int mRightWidth = 0;
		private LayoutInflater inflater = null;
		boolean flag = true;

		public MyListAdapter(ArrayList<String> arrayname, ArrayList<String> arrayphonenumber,
				AdapterView.OnItemClickListener listener, int[] oncallbackid) {

		}

		public MyListAdapter(ArrayList<String> arr1, ArrayList<String> arr2,
				ArrayList<String> arr3, Context context, IOnItemRightClickListener mListener,
				int mRightWidth) {
			super();
			Arrayname = arr1;
			Arrayphonenumber = arr2;
			Arraystatus = arr3;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			this.mListener = mListener;
			this.mRightWidth = mRightWidth;
		}

		@Override
		public int getCount() {
			// The row count comes from the name list, so the number and status lists must be at
			// least as long.
			return Arrayname.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int position) {
			return Arrayname.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int thisPosition, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_iniconference_itemlist, null);

				holder = new ViewHolder();
				holder.lastName = (TextView) convertView.findViewById(R.id.imageView);

				holder.txtName = (TextView) convertView.findViewById(R.id.textVname);
				holder.txtNum = (TextView) convertView.findViewById(R.id.textVNum);
				holder.imlister = (Button) convertView.findViewById(R.id.imlister);
				holder.imcing = (Button) convertView.findViewById(R.id.imcing);
				holder.imci = (Button) convertView.findViewById(R.id.imci);
				holder.imcleave = (Button) convertView.findViewById(R.id.imcleave);
				holder.item_right = convertView.findViewById(R.id.item_right);
				holder.item_right.setVisibility(View.GONE);// 初始化的时候，需要把右面向左偏移滑出区域隐藏掉

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(mRightWidth,
					LinearLayout.LayoutParams.FILL_PARENT);
			holder.item_right.setLayoutParams(lp2);// 设置滑出区域的宽度
			holder.item_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onRightClick(v, thisPosition);
					}
				}
			});

			// Row 0 shows a fixed avatar label. Other rows show the last character of the name, so
			// "Alex" becomes "x".
			if (thisPosition == 0) {
				holder.lastName.setText("我");
			} else {
				holder.lastName.setText(Arrayname.get(thisPosition).substring(
						Arrayname.get(thisPosition).length() - 1,
						Arrayname.get(thisPosition).length()));
			}
			if (thisPosition == 0) {
				holder.txtName.setText(Arrayname.get(thisPosition) + " (发起人)");
			} else {
				holder.txtName.setText(Arrayname.get(thisPosition));// 姓名
			}

			holder.txtNum.setText(Arrayphonenumber.get(thisPosition));// 电话号码

			// Status "2" shows the speaking icon and "0" the listening icon, both on the imlister
			// toggle. "1" shows the imcleave button, "3" shows imcing and "4" shows imci.
			if (Arraystatus.get(thisPosition).equals("2")) {
				holder.imlister.setBackgroundResource(R.drawable.icon_btn_canspeak);

				holder.imlister.setVisibility(View.VISIBLE);
				holder.imci.setVisibility(View.INVISIBLE);
				holder.imcing.setVisibility(View.INVISIBLE);
				holder.imcleave.setVisibility(View.INVISIBLE);
			} else if (Arraystatus.get(thisPosition).equals("0")) {
				holder.imlister.setBackgroundResource(R.drawable.icon_btn_justlisten);

				holder.imlister.setVisibility(View.VISIBLE);
				holder.imci.setVisibility(View.INVISIBLE);
				holder.imcing.setVisibility(View.INVISIBLE);
				holder.imcleave.setVisibility(View.INVISIBLE);
			} else if (Arraystatus.get(thisPosition).equals("1")) {
				holder.imlister.setVisibility(View.INVISIBLE);
				holder.imci.setVisibility(View.INVISIBLE);
				holder.imcing.setVisibility(View.INVISIBLE);
				holder.imcleave.setVisibility(View.VISIBLE);
			} else if (Arraystatus.get(thisPosition).equals("3")) {
				holder.imlister.setVisibility(View.INVISIBLE);
				holder.imci.setVisibility(View.INVISIBLE);
				holder.imcing.setVisibility(View.VISIBLE);
				holder.imcleave.setVisibility(View.INVISIBLE);
			} else if (Arraystatus.get(thisPosition).equals("4")) {
				holder.imlister.setVisibility(View.INVISIBLE);
				holder.imci.setVisibility(View.VISIBLE);
				holder.imcing.setVisibility(View.INVISIBLE);
				holder.imcleave.setVisibility(View.INVISIBLE);
			}
			// The toggle listener gets the same status list the adapter reads, so it sees each
			// poll's refilled values.
			holder.imlister.setOnClickListener(new serverstateListener(thisPosition, Arraystatus));
			holder.imci.setOnClickListener(new serverimciListener(holder.imlister, holder.imci, thisPosition, Arrayphonenumber));
			holder.imcleave.setOnClickListener(new serverimciListener(holder.imlister, holder.imcleave, thisPosition, Arrayphonenumber));
			return convertView;
		}

		/**
		 * Shared by the imci and imcleave buttons. A click stores the row in call_poson and opens
		 * the recall dialog when online.
		 */
		class serverimciListener implements View.OnClickListener {
			ArrayList<String> Arrayphonenumber = new ArrayList<String>();
			int poson;

			serverimciListener(Button imlistenon, Button imclisten, int thisPosition,
					ArrayList<String> arrayphonenumber) {
				poson = thisPosition;
				Arrayphonenumber = arrayphonenumber;

			}

			@Override
			public void onClick(View view) {
				if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
					Toast.makeText(TalkingRoomAty.this, noNetsString, Toast.LENGTH_SHORT).show();
				} else {
					call_poson = poson;
					showDialog(App_Call_Person);
				}
			}
		}

		/**
		 * A listening member ("0") is allowed to speak (cmd "1", i_cmd 2), and a speaking member
		 * ("2") is muted (cmd "0", i_cmd 0). Other statuses ignore the click.
		 */
		class serverstateListener implements View.OnClickListener {
			int poson;
			ArrayList<String> Arraystatus = new ArrayList<String>();

			serverstateListener(int thisPosition, ArrayList<String> arraystatus) {
				poson = thisPosition;
				Arraystatus = arraystatus;

			}

			@Override
			public void onClick(View view) {
				if (Arraystatus.get(poson).equals("0")) {
					if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
						Toast.makeText(TalkingRoomAty.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
						return;
					}
					final ArrayList<String> userid = new ArrayList<String>();
					// The id and number come from the activity's lists at the same index as the
					// status, since all are rebuilt together.
					userid.add(Arrayid.get(poson));
					final ArrayList<String> phonenum = new ArrayList<String>();
					phonenum.add(Arraynum.get(poson));

					operateConf("1", userid, phonenum, 2, poson);
				} else if (Arraystatus.get(poson).equals("2")) {
					if (!NetworkChecker.getInstance().isNetworkAvailable(TalkingRoomAty.this)) {// 判断当前网络是否连接
						Toast.makeText(TalkingRoomAty.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
						return;
					}
					final ArrayList<String> userid = new ArrayList<String>();
					userid.add(Arrayid.get(poson));
					final ArrayList<String> phonenum = new ArrayList<String>();
					phonenum.add(Arraynum.get(poson));

					operateConf("0", userid, phonenum, 0, poson);

				}

			}
		}
	}

	/**
	 * Called by the row's right swipe area with the row position.
	 */
	public interface IOnItemRightClickListener {
		void onRightClick(View v, int position);
	}

	/**
	 * Caches a row's views so reused rows skip findViewById. item_right is the swipe area, hidden
	 * when the row is first inflated.
	 */
	static class ViewHolder {
		Button imlister = null;
		Button imcing = null;
		Button imci = null;
		Button imcleave = null;
		TextView lastName = null;
		TextView txtName = null;
		TextView txtNum = null;
		View item_right;
	}

	/**
	 * Every tick greys the end button and makes it unclickable. onFinish restores its colors and
	 * clickability, either after 20 s or when heart() calls it because the conference is running.
	 */
	class MyCount extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            从开始调用start()方法到倒计时完成onFinish()方法所在的时间
		 * @param countDownInterval
		 *            调用onTick()方法的间隔
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			ColorStateList colorStateList = TalkingRoomAty.this.getBaseContext().getResources()
					.getColorStateList(R.drawable.iconfrence_gray);
			if (colorStateList != null) {
				btn_over.setTextColor(colorStateList);
			}
			btn_over.setClickable(false);

		}

		@Override
		public void onFinish() {
			ColorStateList colorStateList = TalkingRoomAty.this.getBaseContext().getResources()
					.getColorStateList(R.drawable.btn_color_iconfrencebluetowhite);
			if (colorStateList != null) {
				btn_over.setTextColor(colorStateList);
			}
			btn_over.setClickable(true);
		}
	}

}
