/*
 * Shows recharge packages and a custom-amount box, and builds the signed request bodies for
 * payment and balance queries. Every request body shares one envelope: a transaction id made from
 * a timestamp plus random digits, that timestamp, an MD5 key, and the channel, session and
 * operator values from CommonUtils. updateRechargeAmount turns the selected plan into amountFen,
 * submitType and rechargeValue. buildPayJson then adds those fields and a subject line to the
 * envelope. onCreate asks the server for the package list, and a successful payment result
 * triggers a fresh balance request.
 */
package com.brinofen.sxy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinofen.sxy.R;
import com.brinofen.sxy.core.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayAty extends BaseAty {

	Button btn20;
	Button btn68;
	Button btn118;
	Button btn388;
	TextView tv20;
	TextView tv68;
	TextView tv118;
	TextView tv388;
	EditText amountInput;
	Button unionPayButton;
	Button alipayButton;
	private Button okButton;

	/**
	 * Selected plan: 1 to 4 pick the package at index selectedPlan - 1 in rechargePackages and
	 * rechargeValues, and 5 means the amount typed into amountInput; any other value matches no
	 * case in buildPayJson or updateRechargeAmount.
	 */
	int selectedPlan = 1;
	/**
	 * Working value for the custom amount: it holds the typed yuan, then that value times 100
	 * before the cast into amountFen.
	 */
	double amountYuan;
	/**
	 * "1" for a package and "2" for a custom amount, as set by updateRechargeAmount; sent as
	 * recharge_submit_type.
	 */
	String submitType = "1";
	/**
	 * Amount in fen (hundredths of a yuan), sent as total_fee.
	 */
	int amountFen;
	int defaultPlan = 1;
	/**
	 * Per-package submit values read by index 0 to 3, so it needs at least four entries before
	 * plans 1 to 4 are priced.
	 */
	ArrayList rechargeValues = new ArrayList();
	String rechargeValue;
	/**
	 * Package list whose entries need recharge_type_money and discount_amt strings; plans 1 to 4
	 * in buildPayJson and updateRechargeAmount need it assigned first.
	 */
	JSONArray rechargePackages;

	Handler handler = new PayHandler(this);

	/**
	 * The subject comes from the selected package; for example, recharge_type_money "20" and
	 * discount_amt "5" give 套餐：充20送5元. If the lookup throws JSONException, or selectedPlan is
	 * outside 1 to 5, subject stays null and Android's JSONObject.put drops the subject key.
	 * Amount and submit fields are whatever updateRechargeAmount last stored.
	 */
	final JSONObject buildPayJson() {
		String subject = null;
		switch (selectedPlan) {
		case 1: {
			try {
				JSONObject rechargeType0 = rechargePackages.getJSONObject(0);
				subject = "套餐：" + "充" + rechargeType0.getString("recharge_type_money")
						+ "送" + rechargeType0.getString("discount_amt") + "元";
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 2: {
			try {
				JSONObject rechargeType1 = rechargePackages.getJSONObject(1);
				subject = "套餐：" + "充" + rechargeType1.getString("recharge_type_money")
						+ "送" + rechargeType1.getString("discount_amt") + "元";
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3: {
			try {
				JSONObject rechargeType2 = rechargePackages.getJSONObject(2);
				subject = "套餐：" + "充" + rechargeType2.getString("recharge_type_money")
						+ "送" + rechargeType2.getString("discount_amt") + "元";
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 4: {
			try {
				JSONObject rechargeType3 = rechargePackages.getJSONObject(3);
				subject = "套餐：" + "充" + rechargeType3.getString("recharge_type_money")
						+ "送" + rechargeType3.getString("discount_amt") + "元";
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 5: {
			subject = "充值";
			break;
		}
		}

		JSONObject jObject = new JSONObject();
		try {
			// One timestamp feeds the transaction id, pushtime and the key hash, so all three
			// agree.
			String timestamp = CommonUtils.getTimestamp();
			jObject.put("transactionid", timestamp
					+ CommonUtils.randomDigits());
			jObject.put("pushtime", timestamp);
			
			// The key is the md5 of operator + timestamp + "ICONF".
			String key = CommonUtils.operator + timestamp
					+ "ICONF";
			String md5Key = CommonUtils.md5(key);
			jObject.put("key", md5Key);
			jObject.put("channel", "100825");
			jObject.put("sessionid", CommonUtils.sessionId);
			jObject.put("operate", CommonUtils.operator);
			jObject.put("subject", subject);
			jObject.put("body", "n");
			// Sent as the integer fen amount in string form, for example "6800" for a 68 yuan
			// package.
			jObject.put("total_fee", "" + amountFen);
			jObject.put("trade_type", "1");
			jObject.put("recharge_submit_type", submitType);
			jObject.put("recharge_submit_value", rechargeValue);

			Log.e("jObject", "jObject--" + jObject.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;

	}

	// 根据所选套餐或输入的金额计算充值金额（分）
	static void updateRechargeAmount(PayAty aty) {
		// Each package case parses recharge_type_money as whole yuan and multiplies by 100, so
		// "68" becomes 6800 fen. A value like "68.5" throws NumberFormatException, which is not
		// caught here, while a JSONException leaves the earlier amount and values unchanged.
		// buildPayJson reads these fields, so this must run after the selection changes and before
		// the payload is built.
		switch (aty.selectedPlan) {
		case 1: {
			try {
				aty.amountFen = Integer.parseInt(aty.rechargePackages.getJSONObject(0)
						.getString("recharge_type_money")) * 100;
				aty.submitType = "1";
				aty.rechargeValue = (String) aty.rechargeValues.get(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 2: {
			try {
				aty.amountFen = Integer.parseInt(aty.rechargePackages.getJSONObject(1)
						.getString("recharge_type_money")) * 100;
				aty.submitType = "1";
				aty.rechargeValue = (String) aty.rechargeValues.get(1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 3: {
			try {
				aty.amountFen = Integer.parseInt(aty.rechargePackages.getJSONObject(2)
						.getString("recharge_type_money")) * 100;
				aty.submitType = "1";
				aty.rechargeValue = (String) aty.rechargeValues.get(2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 4: {
			try {
				aty.amountFen = Integer.parseInt(aty.rechargePackages.getJSONObject(3)
						.getString("recharge_type_money")) * 100;
				aty.submitType = "1";
				aty.rechargeValue = (String) aty.rechargeValues.get(3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 5: {
			// Custom amount: "12.5" parses to 12.5, becomes 1250.0 and is cast to 1250 fen, which
			// is also the submit value "1250". The cast truncates, so "0.129" gives 12. Empty or
			// non-numeric text throws NumberFormatException out of this method.
			aty.submitType = "2";
			aty.amountYuan = Double.parseDouble(aty.amountInput.getText()
					.toString().trim());
			aty.amountYuan *= 100.0;
			aty.amountFen = (int) aty.amountYuan;
			aty.rechargeValue = "" + aty.amountFen;
			break;
		}
		}
	}

	/**
	 * Sends only the envelope to getBalance.xhtml, and BalanceQueryCallback handles the reply.
	 */
	public final void requestBalance() {
		JSONObject jObject = new JSONObject();
		try {
			String timestamp = CommonUtils.getTimestamp();
			jObject.put("transactionid", timestamp
					+ CommonUtils.randomDigits());
			jObject.put("pushtime", timestamp);
			String key = CommonUtils.operator + timestamp
					+ "ICONF";
			String md5Key = CommonUtils.md5(key);
			jObject.put("key", md5Key);
			jObject.put("channel", "100825");
			jObject.put("sessionid", CommonUtils.sessionId);
			jObject.put("operate", CommonUtils.operator);

			Log.d("jsonStrs", "jsonStrs--" + jObject.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestNewBase(PayAty.this, "getBalance.xhtml", jObject, false, "",
				new BalanceQueryCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A result without an Intent is ignored. The pay_result extra is compared
		// case-insensitively: only success refreshes the balance, and any string other than
		// success, fail or cancel shows no message.
		if (data != null) {
			Bundle bundle = data.getExtras();
			String msg = bundle.getString("pay_result");
			if (msg.equalsIgnoreCase("success")) {
				requestBalance();
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (msg.equalsIgnoreCase("fail")) {
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			} else if (msg.equalsIgnoreCase("cancel")) {
				Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		setTitleWithId(R.string.pay);
		setBtnTitleBack();

		btn20 = (Button) findViewById(R.id.btn_20);
		btn68 = (Button) findViewById(R.id.btn_68);
		btn118 = (Button) findViewById(R.id.btn_118);
		btn388 = (Button) findViewById(R.id.btn_388);
		tv20 = (TextView) findViewById(R.id.tv_20);
		tv68 = (TextView) findViewById(R.id.tv_68);
		tv118 = (TextView) findViewById(R.id.tv_118);
		tv388 = (TextView) findViewById(R.id.tv_388);
		amountInput = (EditText) findViewById(R.id.pay_input);
		unionPayButton = (Button) findViewById(R.id.btn_yinlian);
		alipayButton = (Button) findViewById(R.id.btn_zhifubao);
		okButton = (Button) findViewById(R.id.bt_ok);

		/**
		 * 请求充值套餐列表
		 */
		rechargeValues = new ArrayList();
		// This envelope goes to getRechargeTypeList.xhtml, and RechargeTypesCallback receives the
		// reply.
		JSONObject jObject = new JSONObject();
		try {
			String timestamp = CommonUtils.getTimestamp();
			jObject.put("transactionid", timestamp
					+ CommonUtils.randomDigits());
			jObject.put("pushtime", timestamp);
			String key = CommonUtils.operator + timestamp
					+ "ICONF";
			String md5Key = CommonUtils.md5(key);
			jObject.put("key", md5Key);
			jObject.put("channel", "100825");
			jObject.put("sessionid", CommonUtils.sessionId);
			jObject.put("operate", CommonUtils.operator);

			Log.d("jsonStrs", "jsonStrs--" + jObject.optString("transactionid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestNewBase(PayAty.this, "getRechargeTypeList.xhtml", jObject, false, "",
				new RechargeTypesCallback(this));

		// 提交
		okButton.setOnClickListener(new RechargeSubmitListener(this));

		// 充值20元事件处理
		btn20.setOnClickListener(new PresetAmountOneListener(this));

		// 充值68元事件处理
		btn68.setOnClickListener(new PresetAmountTwoListener(this));

		// 充值118元事件处理
		btn118.setOnClickListener(new PresetAmountThreeListener(this));

		// 充值388元事件处理
		btn388.setOnClickListener(new CashPayClickListener(this));

		// 银联支付事件处理
		unionPayButton.setOnClickListener(new ChannelPayClickListener(this));

		// 支付宝支付事件处理
		alipayButton.setOnClickListener(new UnionPaySelectListener(this));

		// 文本框事件处理
		amountInput.setOnClickListener(new CustomAmountListener(this));

		amountInput.addTextChangedListener(new AmountTextWatcher(this));
	}


}
