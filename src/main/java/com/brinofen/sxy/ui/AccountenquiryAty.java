/*
 * Shows the account balance and a paged list of recharge (tab 1) or consumption (tab 2) records.
 * onCreate first requests the balance, and only on success stores it in CommonUtils.balance and
 * calls switchActivity, which binds a new adapter and requests the first page. When the list is
 * scrolled to its end, the load-more listener raises pageindex and requests the next page.
 * iHandler appends each reply to four parallel lists until their size equals the reported total.
 * The tab buttons reset the page and lists before switching, and listTransactionId makes iHandler
 * drop replies to any request but the latest.
 */
package com.brinofen.sxy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.widget.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountenquiryAty extends BaseAty {
	private TextView tv;
	private TextView tv_3;
	private Button bt_appointment;
	private Button bt_history;
	private ImageButton bt_back;
	/**
	 * Current tab: 1 means recharge records and 2 means consumption records; it picks the header
	 * labels and empty-list message, and is sent as operate_type.
	 */
	private int type = 1;
	private TextView tv_data;
	private TextView tv_kind;
	private TextView tv_jine;
	private ImageButton btn_account;
	private LoadMoreListView listView;
	/**
	 * Four parallel lists, where the same index in each holds one record; the tab buttons replace
	 * them with new lists rather than clearing them, and the next adapter is built on the new
	 * ones.
	 */
	private ArrayList<String> Arrayci;
	private ArrayList<String> Arraydate;
	private ArrayList<String> Arraypattern;
	private ArrayList<String> Arraycash;
	private MyListAdapter myListAdapter;
	private RelativeLayout rl;
	private TextView city;
	private TextView city2;
	private TextView city3;
	private TextView city4;
	private RelativeLayout r2;
	/**
	 * Page numbers start at 1; with a page size of 20, the third scroll-triggered request asks for
	 * pageindex 3, meaning records 41 to 60.
	 */
	private int pagesize = 20;
	private int pageindex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountenquiry);
		tv = (TextView) findViewById(R.id.title_middle_text);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_data = (TextView) findViewById(R.id.tv_date);
		tv_kind = (TextView) findViewById(R.id.tv_kind);
		tv_jine = (TextView) findViewById(R.id.tv_jine);
		btn_account = (ImageButton) findViewById(R.id.title_right_button);
		tv.setText(R.string.accountenquiry);
		listView = (LoadMoreListView) findViewById(R.id.list);

		rl = (RelativeLayout) findViewById(R.id.rl);
		city = (TextView) findViewById(R.id.city);
		city2 = (TextView) findViewById(R.id.city2);
		city3 = (TextView) findViewById(R.id.city3);
		city4 = (TextView) findViewById(R.id.city4);
		r2 = (RelativeLayout) findViewById(R.id.textlayout);
		rl.setVisibility(View.GONE);
		r2.setVisibility(View.GONE);

		Arrayci = new ArrayList<String>();
		Arraydate = new ArrayList<String>();
		Arraypattern = new ArrayList<String>();
		Arraycash = new ArrayList<String>();

		// 返回
		bt_back = (ImageButton) findViewById(R.id.title_left_button);
		bt_back.setVisibility(View.VISIBLE);
		bt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 账户充值
		btn_account.setVisibility(View.VISIBLE);
		btn_account.setBackgroundResource(R.drawable.btn_account);
		btn_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountenquiryAty.this,
						PayAty.class);
				startActivityForResult(intent, 0);

			}
		});

		bt_appointment = (Button) findViewById(R.id.bt_appointment);
		bt_history = (Button) findViewById(R.id.bt_history);

		bt_appointment.setOnClickListener(buttonOnClickListener);
		bt_history.setOnClickListener(buttonOnClickListener);

		// Each request carries a transactionid made of the timestamp plus random digits, and a key
		// that is the MD5 of operator, timestamp and a fixed suffix, so the same time value feeds
		// both.
		JSONObject jsonStrs = new JSONObject();
		try {
			String time = CommonUtils.getTimestamp();
			String random = CommonUtils.randomDigits();
			jsonStrs.put("transactionid", time + random);
			jsonStrs.put("pushtime", time);
			jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + time
					+ "ICONF"));
			jsonStrs.put("channel", "100804");
			jsonStrs.put("sessionid", CommonUtils.sessionId);
			jsonStrs.put("operate", CommonUtils.operator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If the balance call fails, only a toast is shown and the record list is never loaded,
		// because switchActivity is reached only on errorcode "0".
		requestNewBase(this, "getBalance.xhtml",
				jsonStrs, false, "", new ResultCallback() {
					@Override
					public void onResult(String result) {
						android.util.Log.d("responseStr", "responseStr--"
								+ result);
						CommonUtils.dismissDialogs();
						try {
							JSONObject responseData = new JSONObject(result);
							String transactionid = responseData
									.getString("transactionid");
							String errorcode = responseData
									.getString("errorcode");
							String errormessage = responseData
									.getString("errormessage");
							if ("0".equals(errorcode)) {
								CommonUtils.balance = responseData
										.getString("balance");
								tv_3.setText(CommonUtils.balance);
								switchActivity(type);
							} else {
								Toast.makeText(AccountenquiryAty.this,
										errormessage, Toast.LENGTH_SHORT)
										.show();

							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(AccountenquiryAty.this,
									"余额查询失败", Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	/**
	 * Transaction id of the most recent list request; requestList writes it just before sending,
	 * and iHandler compares each reply against it.
	 */
	private String listTransactionId;

	/**
	 * One callback shared by every page request of both tabs; each successful, current reply
	 * appends to the lists instead of replacing them.
	 */
	ResultCallback iHandler = new ResultCallback() {
		public void onResult(String result) {
			android.util.Log.d("responseStr", "responseStr--" + result);
			CommonUtils.dismissDialogs();
			// Called before any parsing, so it runs for stale, failed and unparseable replies as
			// well as good ones.
			listView.onGetMoreComplete();
			try {
				JSONObject responseData = new JSONObject(result);
				String transactionid = responseData
						.getString("transactionid");
				// Every list request hands over this one callback, so a reply to an earlier one,
				// such as the other tab's before a switch, is dropped.
				if (!transactionid.equals(listTransactionId)) {
					return;
				}
				String errorcode = responseData.getString("errorcode");
				String errormessage = responseData.getString("errormessage");
				if ("0".equals(errorcode)) {
					String totalCount = responseData
							.getString("recharge_total_count");
					// A total of "0" hides the list header, shows the text layout, blanks the
					// first three lines and puts the empty message for the current tab on the
					// fourth.
					if ("0".equals(totalCount)) {
						rl.setVisibility(View.GONE);
						r2.setVisibility(View.VISIBLE);
						city.setText("");
						city2.setText("");
						city3.setText("");
						if (type == 1) {
							city4.setText("没有查询到您的充值记录");
						} else if (type == 2) {
							city4.setText("没有查询到您的消费记录");
						}
					} else {
						rl.setVisibility(View.VISIBLE);
						JSONArray rechargeListArray = new JSONArray(
								responseData.getString("recharge_list"));
						for (int i = 0; i < rechargeListArray.length(); i++) {
							JSONObject rechargeObject = rechargeListArray
									.getJSONObject(i);
							String recharge_id = rechargeObject
									.getString("recharge_id");
							String recharge_type = rechargeObject
									.getString("recharge_type");
							String recharge_time = rechargeObject
									.getString("recharge_time");
							String recharge_money = rechargeObject
									.getString("recharge_money");
							String recharge_des = rechargeObject
									.getString("recharge_des");
							Arrayci.add(recharge_id);
							Arraydate.add(recharge_time);
							Arraypattern.add(recharge_des);
							Arraycash.add(recharge_money);
						}
						myListAdapter.notifyDataSetChanged();
						// Loading stops once every record is held; with a total of 45 and pages of
						// 20, sizes grow 20, 40, 45, and the third reply cancels further loading.
						if (Arrayci.size() == Integer.parseInt(totalCount)) {
							listView.onGetMoreCancel();
						}
					}
				} else {
					Toast.makeText(AccountenquiryAty.this, errormessage,
							Toast.LENGTH_SHORT).show();
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(AccountenquiryAty.this, "记录查询失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Both tab buttons start over at page 1 with fresh lists and both layouts hidden; an id other
	 * than the two buttons keeps the previous type but still reloads it.
	 */
	private View.OnClickListener buttonOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			int id = v.getId();
			pageindex = 1;
			rl.setVisibility(View.GONE);
			r2.setVisibility(View.GONE);
			Arrayci = new ArrayList<String>();
			Arraydate = new ArrayList<String>();
			Arraypattern = new ArrayList<String>();
			Arraycash = new ArrayList<String>();
			switch (id) {

			case R.id.bt_appointment:
				type = 1;
				break;
			case R.id.bt_history:
				type = 2;
				break;
			}
			switchActivity(type);
		}
	};

	/**
	 * Builds a list request for one page of the given tab with empty start and end dates, so no
	 * date range is sent; page numbers go as strings.
	 */
	private void requestList(int pageI, int pageS, int type) {
		JSONObject jsonStrs = new JSONObject();
		try {
			String time = CommonUtils.getTimestamp();
			String random = CommonUtils.randomDigits();
			jsonStrs.put("transactionid", time + random);
			jsonStrs.put("pushtime", time);
			jsonStrs.put("key", CommonUtils.md5(CommonUtils.operator + time
					+ "ICONF"));
			jsonStrs.put("channel", "100804");
			jsonStrs.put("sessionid", CommonUtils.sessionId);
			jsonStrs.put("operate", CommonUtils.operator);
			jsonStrs.put("operate_type", type + "");
			jsonStrs.put("start_date", "");
			jsonStrs.put("end_date", "");
			jsonStrs.put("pagesize", pageS + "");
			jsonStrs.put("pageindex", pageI + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Must be recorded before the request is sent, otherwise the reply could arrive and be
		// compared against the previous id.
		listTransactionId = jsonStrs.optString("transactionid");
		requestNewBase(this, "getRechargeRecordList.xhtml",
				jsonStrs, false, "", iHandler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Redisplays whatever CommonUtils.balance holds when the screen comes back, such as after
		// returning from PayAty, without a new balance request.
		tv_3.setText(CommonUtils.balance);
	}

	/**
	 * The adapter is rebuilt on the current lists, load-more is cancelled until the first page
	 * answers, and the listener captures type as a final parameter, so later pages stay on the tab
	 * that was active here.
	 */
	private void switchActivity(final int type) {
		initFootButtonBackground(type);
		myListAdapter = new MyListAdapter(Arrayci, Arraydate, Arraypattern,
				Arraycash, AccountenquiryAty.this);
		listView.setAdapter(myListAdapter);
		listView.onGetMoreCancel();
		requestList(pageindex, pagesize, type);
		listView.setonGetMoreListener(new LoadMoreListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				pageindex++;
				requestList(pageindex, pagesize, type);
			}
		});
	}

	/**
	 * Highlights the selected tab's button in blue and the other in grey, and relabels the three
	 * column headers for recharge or consumption.
	 */
	private void initFootButtonBackground(int currentTabNumber) {
		switch (currentTabNumber) {
		case 1:
			bt_appointment.setBackgroundResource(R.drawable.foor_blue_small);// 按下图
			bt_history.setBackgroundResource(R.drawable.white_small);
			ColorStateList cslgrey = getResources().getColorStateList(
					R.color.foot_grey);
			ColorStateList cslblue = getResources().getColorStateList(
					R.color.foot_blue);
			bt_appointment.setTextColor(cslblue);
			bt_history.setTextColor(cslgrey);
			tv_data.setText("充值日期");
			tv_kind.setText("充值类别");
			tv_jine.setText("充值金额(元)");
			break;
		case 2:
			bt_appointment.setBackgroundResource(R.drawable.white_small);
			bt_history.setBackgroundResource(R.drawable.foor_blue_small);// 按下图
			cslgrey = getResources().getColorStateList(R.color.foot_grey);
			cslblue = getResources().getColorStateList(R.color.foot_blue);
			bt_appointment.setTextColor(cslgrey);
			bt_history.setTextColor(cslblue);
			tv_data.setText("消费日期");
			tv_kind.setText("消费类别");
			tv_jine.setText("消费金额(元)");
			break;
		}
	}

	/**
	 * Reads rows from the parallel lists by position, taking the row count from the date list.
	 */
	public static class MyListAdapter extends BaseAdapter {
		private ArrayList<String> Arrayci;
		private ArrayList<String> Arraydate;
		private ArrayList<String> Arraypattern;
		private ArrayList<String> Arraycash;
		private LayoutInflater inflater = null;
		private Context context;

		public MyListAdapter(ArrayList<String> Arrayci,
				ArrayList<String> Arraydate, ArrayList<String> Arraypattern,
				ArrayList<String> Arraycash, Context context) {
			this.Arraydate = Arraydate;
			this.Arraypattern = Arraypattern;
			this.Arraycash = Arraycash;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return Arraydate.size();
		}

		@Override
		public Object getItem(int position) {
			return Arraydate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_charge_list,
						null);
				holder = new ViewHolder();
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tv_pattern = (TextView) convertView
						.findViewById(R.id.tv_pattern);
				holder.tv_cash = (TextView) convertView
						.findViewById(R.id.tv_cash);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the first ten characters of the record time are shown, so each time string must
			// be at least ten characters long or subSequence throws.
			holder.tv_date.setText(Arraydate.get(position).subSequence(0, 10));
			holder.tv_pattern.setText(Arraypattern.get(position));
			holder.tv_cash.setText(Arraycash.get(position));
			return convertView;
		}
	}

	/**
	 * Holds a row's three text views in the row view's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_date = null;
		TextView tv_pattern = null;
		TextView tv_cash = null;
	}

}
