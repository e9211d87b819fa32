/*
 * Shows the operator's conference groups in a list and lets the user create a new one. Each list
 * request is a JSON body holding a fresh transaction id, timestamp, hashed key, session and paging
 * fields, sent by requestNewBase to getConfGroupList.xhtml. getGroupList parses the reply into
 * three parallel lists and posts the total to handlermyhuiqun, which binds a new adapter or shows
 * the empty-state text. Creating a group runs MyGroupCreateAty for a result, then calls
 * createConfGroup.xhtml; handlerGroupName then adds the chosen members through
 * addUserToConfGroup.xhtml and reloads the list.
 */
package com.brinofen.sxy.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.UserActionCollector;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.source.Source;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.DoubleDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupAty extends BaseAty {

	private ImageButton ib_left;
	private ImageButton ib_right;

	/**
	 * Set true by MyGroupCreateAty when it returns a new group, so the next onRestart skips its
	 * reload and clears the flag; the creation path in onActivityResult reloads the list itself.
	 */
	public static boolean isBackNoRestart = false;
	public String phoneNameNumber = "";
	public String phoneNameNumberAdd = "";
	public String teamNameNum = "";
	String nameNum = "";
	String nameNumJson = "";
	String jsonS;
	String yuanben;

	private RelativeLayout r2;
	private TextView city;
	private TextView city2;
	private TextView city3;
	private TextView city4;
	private TextView city5;
	/**
	 * Sent as a string; getGroupList may replace it with the server's total, so later requests ask
	 * for every group in one page.
	 */
	private String pagesize = "10";// 每页条目数
	private String pageindex = "1";// 页码

	private ListView list;
	private TextView huiqunNumber;

	private MyListAdapter myListAdapter = null;
	/**
	 * Parallel to Arrayci and Arraycnu: index i in all three lists describes the same row. The
	 * adapter keeps these same list objects, so clearing and refilling them changes what it shows.
	 */
	private static ArrayList<String> Arraycn = new ArrayList<String>();
	private ArrayList<String> Arrayci = new ArrayList<String>();
	private ArrayList<String> Arraycnu = new ArrayList<String>();

	private String activity = null;
	String cg_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhuiqun);
		city = (TextView) findViewById(R.id.city);
		city2 = (TextView) findViewById(R.id.city2);
		city3 = (TextView) findViewById(R.id.city3);
		city4 = (TextView) findViewById(R.id.city4);
		city5 = (TextView) findViewById(R.id.city5);
		r2 = (RelativeLayout) findViewById(R.id.textlayout);
		// The empty-state block stays hidden until handlermyhuiqun learns that the total is "0".
		r2.setVisibility(View.GONE);
		setTitle("我的会群");
		ib_left = (ImageButton) findViewById(R.id.title_left_button);
		// The left title button works as refresh, and getGroupList also calls performClick on it
		// to fetch again after changing pagesize.
		ib_left.setBackgroundResource(R.drawable.btn_refresh);
		ib_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JSONObject jObject = new JSONObject();
				try {
					String time = CommonUtils.getTimestamp();
					// The key hashes the operator together with the same timestamp that is sent as
					// pushtime, so both fields come from one getTimestamp call.
					jObject.put("transactionid", time + CommonUtils.randomDigits());
					jObject.put("pushtime", time);
					jObject.put(
							"key",
							CommonUtils.md5(CommonUtils.operator + time
									+ "ICONF"));
					jObject.put("channel", "100804");
					jObject.put("sessionid", CommonUtils.sessionId);
					jObject.put("operate", CommonUtils.operator);
					jObject.put("pagesize", pagesize);
					jObject.put("pageindex", pageindex);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestNewBase(MyGroupAty.this, "getConfGroupList.xhtml",
						jObject, false, "", new ResultCallback() {
							@Override
							public void onResult(String base_result) {
								getGroupList(base_result);

							}
						});
			}

		});
		ib_right = (ImageButton) findViewById(R.id.title_right_button);
		ib_right.setVisibility(View.VISIBLE);
		ib_right.setBackgroundResource(R.drawable.btn_group);
		ib_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UserActionCollector sp=new UserActionCollector();
				sp.collect(MyGroupAty.this, MyGroupAty.this.getResources().getString(R.string.CAXJHQ));
				// Request code 0; onActivityResult acts only on result code 10, which the creation
				// screen forwards.
				startActivityForResult(new Intent(MyGroupAty.this,
						MyGroupCreateAty.class), 0);
			}
		});
		list = (ListView) findViewById(R.id.list);
		huiqunNumber = (TextView) findViewById(R.id.tv_title_middle);
		// First load, built the same way as the refresh request.
		JSONObject jObject = new JSONObject();
		try {
			String time = CommonUtils.getTimestamp();
			jObject.put("transactionid", time + CommonUtils.randomDigits());
			jObject.put("pushtime", time);
			jObject.put("key",
					CommonUtils.md5(CommonUtils.operator + time + "ICONF"));
			jObject.put("channel", "100804");
			jObject.put("sessionid", CommonUtils.sessionId);
			jObject.put("operate", CommonUtils.operator);
			jObject.put("pagesize", pagesize);
			jObject.put("pageindex", pageindex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestNewBase(MyGroupAty.this, "getConfGroupList.xhtml", jObject,
				false, "", new ResultCallback() {
					@Override
					public void onResult(String base_result) {
						getGroupList(base_result);

					}
				});
		// Position indexes Arrayci and Arraycn directly, so a row opens the group whose id and
		// name were parsed at that index. onRestart replaces this listener.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				startActivity(new Intent(MyGroupAty.this, MyGroupItemAty.class)
						.putExtra("id", Arrayci.get(position))
						.putExtra("cn", Arraycn.get(position)));

			}
		});
	}

	/**
	 * Clears all three lists first, so each reply replaces the rows rather than adding to them. On
	 * errorcode "0" it fills the lists from cg_list and posts the total; any other code shows
	 * errormessage; a JSON failure shows a fixed toast and leaves the lists empty. The adapter is
	 * notified in every case.
	 */
	private void getGroupList(String base_result) {
		CommonUtils.dismissDialogs();
		Arrayci.clear();
		Arraycn.clear();
		Arraycnu.clear();
		Message msg = new Message();
		Bundle b = new Bundle();
		try {
			JSONObject jo = new JSONObject(base_result);
			// The value is unused, but getString throws when the field is missing, which sends the
			// reply to the failure toast.
			jo.getString("transactionid");// 交易流水号
			String errorcode_result = jo.getString("errorcode");// 错误代码
			String errormessage_result = jo.getString("errormessage");// 错误描述
			// Read before the errorcode check, so a reply without cg_total_count ends in the
			// catch, not in the error toast.
			String cg_total_count = jo.getString("cg_total_count");
			if (errorcode_result.equals("0")) {
				// 解析成功

				String cg_list = jo.getString("cg_list");
				JSONArray ja = new JSONArray(cg_list);
				// Each entry needs cg_id, cg_name and cg_cnu; if one is missing, the loop stops
				// with the rows parsed so far still in the lists.
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jobject = ja.getJSONObject(i);
					String cg_id = jobject.getString("cg_id");
					String cg_name = jobject.getString("cg_name");
					String cg_cnu = jobject.getString("cg_cnu");
					Arrayci.add(cg_id);
					Arraycn.add(cg_name);
					Arraycnu.add(cg_cnu);

				}
				b.putString("cg_total_count", cg_total_count);
				msg.setData(b);
				// handlermyhuiqun runs later from the message queue and builds a fresh adapter
				// over the lists filled here.
				handlermyhuiqun.sendMessage(msg);
				// A full page short of the total: the refresh asks again for all groups in one page.
				if (ja.length() == Integer.parseInt(pagesize) && Arrayci.size() < Integer.parseInt(cg_total_count)) {
					// Example: pagesize "10", 10 rows returned, total "23". pagesize becomes "23"
					// and the click asks again for page 1. That reply has 23 rows, which is not
					// fewer than 23, so no further request is made.
					pagesize = cg_total_count;
					ib_left.performClick();
				}
			} else {
				Toast.makeText(MyGroupAty.this, errormessage_result,Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(MyGroupAty.this, "获取会群列表失败", Toast.LENGTH_SHORT).show();
		}
		// Null until handlermyhuiqun has run once, so on the first load only the handler's new
		// adapter shows the rows.
		if (myListAdapter != null) {
			myListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onRestart() {
		// Reloads on every return to this screen unless MyGroupCreateAty has just set the flag.
		if (!isBackNoRestart) {
			JSONObject jObject = new JSONObject();
			try {
				String time = CommonUtils.getTimestamp();
				jObject.put("transactionid", time + CommonUtils.randomDigits());
				jObject.put("pushtime", time);
				jObject.put("key", CommonUtils.md5(CommonUtils.operator + time
						+ "ICONF"));
				jObject.put("channel", "100804");
				jObject.put("sessionid", CommonUtils.sessionId);
				jObject.put("operate", CommonUtils.operator);
				jObject.put("pagesize", pagesize);
				jObject.put("pageindex", pageindex);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestNewBase(MyGroupAty.this, "getConfGroupList.xhtml",
					jObject, false, "", new ResultCallback() {
						@Override
						public void onResult(String base_result) {
							getGroupList(base_result);

						}
					});
			// Replaces the onCreate listener. This one also tags the intent with activity "MyHui"
			// and stores the group id in Source before opening the group.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(MyGroupAty.this,
							MyGroupItemAty.class).putExtra("id",
							Arrayci.get(position)).putExtra("cn", Arraycn.get(position))
							.putExtra("activity", "MyHui");
					Source.setHuiqunid(Arrayci.get(position));
					startActivity(intent);

				}
			});

		} else {
			// Cleared so that only one restart is skipped.
			isBackNoRestart = false;
		}

		super.onRestart();
	}

	/**
	 * Both branches bind a new adapter over the shared lists. A total of "0" hides the list and
	 * fills the five empty-state lines. Any other value shows the list and hides that block.
	 */
	private Handler handlermyhuiqun = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			String cg_total_count = b.getString("cg_total_count");
			if (!(cg_total_count.equals("0"))) {
				myListAdapter = new MyListAdapter(Arrayci, Arraycn, Arraycnu,MyGroupAty.this);
				list.setAdapter(myListAdapter);
				list.setVisibility(View.VISIBLE);
				r2.setVisibility(View.GONE);

			} else {
				myListAdapter = new MyListAdapter(Arrayci, Arraycn, Arraycnu,MyGroupAty.this);
				list.setAdapter(myListAdapter);
				r2.setVisibility(View.VISIBLE);
				list.setVisibility(View.INVISIBLE);
				city.setText("您当前还未创建会群");
				city2.setText("您可以把经常一起开会的人创建成会群，通过会群");
				city3.setText("可以快速发起会议，提高沟通效率。");
				city4.setText("您可以点击标题栏右上角的“ + ”图标来创建一个");
				city5.setText("新的会群。");
			}
		}
	};

	/**
	 * Dialog id passed to showDialog when Back is pressed.
	 */
	private final int App_Exit_Onkey = 1;

	/**
	 * Holds references to the lists it is given, not copies, so the row count is Arrayci's current
	 * size and each row shows the name and cg_cnu value at its position.
	 */
	public static class MyListAdapter extends BaseAdapter {
		private ArrayList<String> Arrayci;
		private ArrayList<String> Arraycn;
		private ArrayList<String> Arraycnu;
		private LayoutInflater inflater = null;
		/**
		 * Static, so every adapter instance shares it through the static accessors; getView does
		 * not read it.
		 */
		private static HashMap<Integer, Boolean> isSelected;
		private Context context;

		public MyListAdapter(ArrayList<String> Arrayci,
				ArrayList<String> Arraycn, ArrayList<String> Arraycnu,
				Context context) {
			this.Arrayci = Arrayci;
			this.Arraycn = Arraycn;
			this.Arraycnu = Arraycnu;
			this.context = context;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			return Arrayci.size();
		}

		@Override
		public Object getItem(int position) {

			return Arrayci.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row id is the position itself, not the group id.
			return position;
		}

		public static HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			MyListAdapter.isSelected = isSelected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// 判断view是否存在
			if (convertView == null) {

				// A new row is inflated only when no recycled view is offered; the holder saved as
				// its tag lets later reuses skip findViewById.
				convertView = inflater.inflate(R.layout.item_myhuiqun, null);
				holder = new ViewHolder();
				holder.tvtname = (TextView) convertView
						.findViewById(R.id.textName);
				holder.tvtnum = (TextView) convertView
						.findViewById(R.id.textNum);
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.tvtname.setText(Arraycn.get(position));
			holder.tvtnum.setText(Arraycnu.get(position));

			return convertView;
		}

	}

	static class ViewHolder {
		TextView tvtname = null;
		TextView tvtnum = null;
	}

	/**
	 * Builds and shows the DoubleDialog directly and returns null, so the framework keeps no
	 * managed dialog and each call makes a new one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case App_Exit_Onkey:
			// The cancel listener is empty; only the OK listener acts, by exiting the app.
			new DoubleDialog(this, new DoubleDialog.OnBcakDialogListener() {
				@Override
				public void backButton() {

				}
			}, new DoubleDialog.OnOkDialogListener() {
				@Override
				public void okButton() {
					CommonUtils.exitApp(MyGroupAty.this);
				}
			}, "确定退出随行议吗?", "退出").show();

			break;
		default:
			break;
		}
		return null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press, not an auto-repeat, asks to exit the whole app instead of finishing
		// this screen; other keys use the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showDialog(App_Exit_Onkey);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Phone numbers and names of the members chosen for a new group, paired by index and replaced
	 * from the result extras.
	 */
	private ArrayList<String> arrNum = new ArrayList<String>();
	private ArrayList<String> arrName = new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only result code 10 is handled, whatever the request code. The intent must carry
		// groupName, arrNum and arrName.
		if (resultCode == 10) {
			Bundle b = intent.getExtras();
			String groupName = b.getString("groupName");
			arrNum = b.getStringArrayList("arrNum");
			arrName = b.getStringArrayList("arrName");
			JSONObject jObject = new JSONObject();
			try {
				String time = CommonUtils.getTimestamp();
				jObject.put("transactionid", time + CommonUtils.randomDigits());
				jObject.put("pushtime", time);
				jObject.put("key", CommonUtils.md5(CommonUtils.operator + time
						+ "ICONF"));
				jObject.put("channel", "100804");
				jObject.put("sessionid", CommonUtils.sessionId);
				jObject.put("operate", CommonUtils.operator);
				jObject.put("cg_name", groupName);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestNewBase(MyGroupAty.this, "createConfGroup.xhtml", jObject,
					false, "", new ResultCallback() {
						@Override
						public void onResult(String base_result) {
							CommonUtils.dismissDialogs();
							// 传入消息处理器进行处理
							Message msg = new Message();
							Bundle b = new Bundle();
							try {
								JSONObject jo = new JSONObject(base_result);
								jo.getString("transactionid");// 交易流水号
								String errorcode_result = jo
										.getString("errorcode");// 错误代码
								String errormessage_result = jo
										.getString("errormessage");// 错误描述
								if ("0".equals(errorcode_result)) {
									// Kept in a field and also posted to handlerGroupName, which
									// adds members to this group.
									cg_id = jo.getString("cg_id");// 会群id

									b.putString("cg_id", cg_id);
									msg.setData(b);
									handlerGroupName.sendMessage(msg);

								} else {
									Toast.makeText(MyGroupAty.this,
											errormessage_result, Toast.LENGTH_SHORT).show();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private String jsonString = "";
	/**
	 * With members chosen, it sends them as member_list and reloads the list only if that call
	 * succeeds. With none, it reloads at once so the new group appears.
	 */
	private Handler handlerGroupName = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String cg_id = msg.getData().getString("cg_id");
			if (arrNum.size() > 0) {
				JSONObject jObject = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				try {
					String time = CommonUtils.getTimestamp();
					jObject.put("transactionid", time + CommonUtils.randomDigits());
					jObject.put("pushtime", time);
					jObject.put("key", CommonUtils.md5(CommonUtils.operator + time
							+ "ICONF"));
					jObject.put("channel", "100804");
					jObject.put("sessionid", CommonUtils.sessionId);
					jObject.put("operate", CommonUtils.operator);
					jObject.put("cg_id", cg_id);
					// Reads arrName at each index of arrNum, so arrName must be at least as long
					// as arrNum.
					for (int i = 0; i < arrNum.size(); i++) {
						JSONObject object = new JSONObject();
						object.put("m_name", arrName.get(i));
						object.put("m_tel", arrNum.get(i));
						jsonArray.put(i, object);
					}
					jObject.put("member_list", jsonArray);
					Log.d("jObject", "jObject" + jObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestNewBase(MyGroupAty.this, "addUserToConfGroup.xhtml",
						jObject, false, "", new ResultCallback() {

							@Override
							public void onResult(String base_result) {
								CommonUtils.dismissDialogs();
								try {
									JSONObject jo = new JSONObject(base_result);
									jo.getString("transactionid");// 交易流水号
									String errorcode_result = jo
											.getString("errorcode");// 错误代码
									String errormessage_result = jo
											.getString("errormessage");// 错误描述
									// On failure only the error message is shown: the group has
									// already been created, but the list is not reloaded.
									if ("0".equals(errorcode_result)) {
										JSONObject jObject = new JSONObject();
										try {
											String time = CommonUtils.getTimestamp();
											jObject.put("transactionid",
													time + CommonUtils.randomDigits());
											jObject.put("pushtime", time);
											jObject.put(
													"key",
													CommonUtils.md5(CommonUtils.operator
															+ time
															+ "ICONF"));
											jObject.put("channel",
													"100804");
											jObject.put("sessionid",
													CommonUtils.sessionId);
											jObject.put("operate",
													CommonUtils.operator);
											jObject.put("pagesize", pagesize);
											jObject.put("pageindex", pageindex);

										} catch (JSONException e) {
											e.printStackTrace();
										}
										requestNewBase(MyGroupAty.this,
												"getConfGroupList.xhtml",
												jObject, false, "",
												new ResultCallback() {
													@Override
													public void onResult(
															String base_result) {
														getGroupList(base_result);
													}
												});
									} else {
										Toast.makeText(MyGroupAty.this,
												errormessage_result, Toast.LENGTH_SHORT).show();
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			} else {
				JSONObject jObject = new JSONObject();
				try {
					String time = CommonUtils.getTimestamp();
					jObject.put("transactionid", time + CommonUtils.randomDigits());
					jObject.put("pushtime", time);
					jObject.put("key", CommonUtils.md5(CommonUtils.operator + time
							+ "ICONF"));
					jObject.put("channel", "100804");
					jObject.put("sessionid", CommonUtils.sessionId);
					jObject.put("operate", CommonUtils.operator);
					jObject.put("pagesize", pagesize);
					jObject.put("pageindex", pageindex);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				requestNewBase(MyGroupAty.this, "getConfGroupList.xhtml",
						jObject, false, "", new ResultCallback() {
							@Override
							public void onResult(String base_result) {
								getGroupList(base_result);

							}
						});
			}
		}
	};
}
