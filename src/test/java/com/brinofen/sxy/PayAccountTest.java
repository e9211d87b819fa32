package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.task.HttpRequestManager;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.AccountenquiryAty;
import com.brinofen.sxy.ui.PayAty;
import com.unionpay.uppay.PayActivity;


import org.brinofen.utils.thread.RequestManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Balance, recharge and spending records, and recharge. */
public class PayAccountTest extends AppTestBase {

	/** Logged in, once the main screen's start-up requests are answered. */
	static Activity logIn(String phone) {
		Activity main = registerAndLogIn(phone, "secret1");
		settle();
		return main;
	}

	/**
	 * Waits until the app's requests are answered: it keeps one callback for all of them (CallbackHolder), so a
	 * step taken while one runs gets another's answer.
	 */
	static void settle() {
		waitUntil(() -> done(RequestManager.getInstance().currentTask) && done(HttpRequestManager.getInstance().task));
	}

	private static boolean done(AsyncTask<?, ?, ?> task) {
		return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
	}

	static Activity tab(Activity main, int tab) {
		click(main, tab);
		return ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
	}

	/** Logged in, T5 (personal centre) -> account enquiry, its balance shown. */
	static Activity enquiry(String phone) {
		Activity centre = tab(logIn(phone), R.id.tab_settings_container2);
		click(centre, R.id.center_btn_check);
		Activity enquiry = next(centre);
		waitUntil(() -> text(enquiry, R.id.tv_3).equals("10.00") && visibleTexts(enquiry.findViewById(R.id.list)).contains("注册赠送"));
		return enquiry;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void enquiryShowsBalanceAndRecords() {
		Activity enquiry = enquiry("13972000001");
		assertTrue(visibleTexts(enquiry.findViewById(R.id.list)).contains("10.00"));
		click(enquiry, R.id.bt_history);
		waitUntil(() -> text(enquiry, R.id.city4).equals("没有查询到您的消费记录"));
		assertEquals("消费日期", text(enquiry, R.id.tv_date));
	}

	@Test
	public void spendingRecordsLoadMore() throws Exception {
		Activity enquiry = enquiry("13972000002");
		View more = enquiry.findViewById(R.id.footer_more);
		ListView list = enquiry.findViewById(R.id.list);
		for (int i = 0; i < 21; i++) {
			String conf = post("createConf", new JSONObject().put("conf_type", "1").put("conf_begintime", "2020-01-01 00:00:00")
					.put("conf_subject", "c" + i).put("member_list", new JSONArray())).getString("conf_id");
			post("getConfDetail", new JSONObject().put("conf_id", conf));
			post("operateConf", new JSONObject().put("conf_id", conf).put("cmd", "2")
					.put("member_list", new JSONArray().put(new JSONObject().put("id", "1"))));
		}
		click(enquiry, R.id.bt_history);
		waitUntil(() -> more.getVisibility() == View.VISIBLE);
		assertEquals(20, list.getAdapter().getCount() - 1); // rows and the "load more" footer
		assertTrue(visibleTexts(list).contains("会议消费 c20"));
		more.performClick();
		waitUntil(() -> list.getAdapter().getCount() - 1 == 21);
		assertEquals(View.GONE, more.getVisibility());
	}

	/**
	 * Enquiry -> recharge -> package 2 by UnionPay: the payment screen answers unpaid, the balance stays; its other
	 * answers show their messages.
	 */
	@Test
	public void rechargeByUnionPayIsNotPaid() throws Exception {
		Activity enquiry = enquiry("13972000003");
		click(enquiry, R.id.title_right_button);
		Activity pay = next(enquiry);
		waitUntil(() -> text(pay, R.id.btn_68).equals("50元"));
		assertEquals("赠送15元", text(pay, R.id.tv_68));
		click(pay, R.id.btn_68);
		click(pay, R.id.btn_yinlian);
		click(pay, R.id.bt_ok);
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(pay).getNextStartedActivity()) != null && started[0].getComponent() != null);
		assertEquals(PayActivity.class.getName(), started[0].getComponent().getClassName());
		Activity unionPay = launch(started[0]);
		shadowOf(pay).receiveResult(started[0], shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// What a paying UnionPay screen would answer, by test code only.
		shadowOf(pay).receiveResult(started[0], Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		shadowOf(pay).receiveResult(started[0], Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		assertEquals("10.00", post("getBalance", new JSONObject()).getString("balance"));
	}

	/**
	 * TalkAty's recharge button -> recharge screen; a typed amount: empty and zero are refused, 30 by Alipay goes
	 * through unpaid.
	 */
	@Test
	public void rechargeTypedAmountByAlipay() {
		Activity talk = ((ActivityGroup) logIn("13972000004")).getLocalActivityManager().getCurrentActivity();
		click(talk, R.id.btn_recharge);
		Activity pay = next(talk);
		waitUntil(() -> text(pay, R.id.btn_20).equals("20元"));
		click(pay, R.id.pay_input);
		click(pay, R.id.bt_ok);
		assertEquals("请选择套餐或输入金额", ShadowToast.getTextOfLatestToast());
		type(pay, R.id.pay_input, "0");
		click(pay, R.id.bt_ok);
		waitUntil(() -> "充值金额错误".equals(ShadowToast.getTextOfLatestToast()));
		CommonUtils.balance = null;
		type(pay, R.id.pay_input, "30");
		click(pay, R.id.btn_zhifubao);
		click(pay, R.id.bt_ok);
		waitUntil(() -> "10.00".equals(CommonUtils.balance)); // unpaid: the app re-reads the balance, unchanged
	}
}
