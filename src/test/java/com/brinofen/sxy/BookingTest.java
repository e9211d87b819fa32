package com.brinofen.sxy;

import static com.brinofen.sxy.ConfCallTest.back;
import static com.brinofen.sxy.ConfCallTest.choose;
import static com.brinofen.sxy.ConfCallTest.ok;
import static com.brinofen.sxy.ConfCallTest.open;
import static com.brinofen.sxy.ConfCallTest.pick;
import static com.brinofen.sxy.ConfCallTest.rows;
import static com.brinofen.sxy.ConfCallTest.shows;
import static com.brinofen.sxy.ConfCallTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.brinofen.sxy.ui.AppointmentAty;
import com.brinofen.sxy.ui.AppointmentChangeAty;
import com.brinofen.sxy.ui.HistoryAty;
import com.brinofen.sxy.ui.HistoryCreateGroup;
import com.brinofen.sxy.ui.HistoryDetailsAty;
import com.brinofen.sxy.ui.TalkPersonAffirmAty;
import com.brinofen.sxy.ui.TalkSubscribeAty;
import com.brinofen.sxy.ui.TalkingRoomAty;

import java.util.Calendar;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;

/** Booked conferences and history, from the manage tab. */
public class BookingTest extends AppTestBase {
	@After
	public void closeScreens() {
		new ConfCallTest().closeScreens();
	}

	static Activity manageChild(Activity main) {
		return ((ActivityGroup) main).getLocalActivityManager().getActivity("subActivity");
	}

	static Activity manage(Activity main) {
		return ((ActivityGroup) main).getLocalActivityManager().getActivity("subActivity" + R.id.tab_contacts_container);
	}

	static void pickDate(Activity screen, int field, int daysFromToday) {
		click(screen, field);
		Activity picker = open(screen);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		((DatePicker) picker.findViewById(R.id.timepicker_birth)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		click(picker, R.id.ok_birth);
		back(picker, screen);
	}

	static void item(Activity list, int i) {
		ListView view = list.findViewById(R.id.list);
		waitUntil(() -> view.getChildCount() > i);
		view.performItemClick(view.getChildAt(i), i, i);
	}

	@Test
	public void bookEditAndCancelAConference() throws Exception {
		Activity main = registerAndLogIn("13973120001", "pw1001");
		choose(main, "陈一", "13800120001");
		click(main, R.id.next);
		Activity confirm = open(main);
		type(confirm, R.id.regist_edit_myteltheme, "季度会");
		click(confirm, R.id.diniconference);
		Activity subscribe = open(confirm);
		assertEquals(TalkSubscribeAty.class, subscribe.getClass());
		pickDate(subscribe, R.id.regist_edit_date, -1);
		click(subscribe, R.id.okdiniconference);
		toast("预约时间早于当前时间,请重新设置");
		pickDate(subscribe, R.id.regist_edit_date, 1);
		click(subscribe, R.id.okdiniconference);
		toast("预约会议成功");
		back(subscribe, confirm);
		back(confirm, main);

		click(main, R.id.tab_contacts_container);
		Activity bookings = manageChild(main);
		assertEquals(AppointmentAty.class, bookings.getClass());
		waitUntil(() -> rows(bookings).contains("季度会"));

		item(bookings, 0);
		Activity change = open(bookings);
		assertEquals(AppointmentChangeAty.class, change.getClass());
		waitUntil(() -> rows(change).contains("13800120001"));
		click(change, R.id.time);
		Activity time = open(change);
		((TimePicker) time.findViewById(R.id.timepicker_birth)).setHour(21);
		((TimePicker) time.findViewById(R.id.timepicker_birth)).setMinute(45);
		click(time, R.id.ok_birth);
		back(time, change);
		click(change, R.id.yy);
		Activity picker = open(change);
		pick(picker, "林二", "13800120002");
		back(picker, change);
		type(change, R.id.theme, "年度会");
		click(change, R.id.okregist);
		toast("预约会议修改成功");

		click(main, R.id.tab_contacts_container);
		click(manage(main), R.id.title_left_button);
		waitUntil(() -> rows(manageChild(main)).contains("21:45"));
		assertTrue(rows(manageChild(main)).contains("年度会"));
		item(manageChild(main), 0);
		Activity again = open(manageChild(main));
		waitUntil(() -> rows(again).contains("13800120002"));
		// The picker opens at the booked time; OK without moving it keeps that time.
		click(again, R.id.time);
		Activity sameTime = open(again);
		assertEquals(21, (int) ((TimePicker) sameTime.findViewById(R.id.timepicker_birth)).getHour());
		click(sameTime, R.id.ok_birth);
		back(sameTime, again);
		click(again, R.id.okregist);
		toast("预约会议修改成功");
		assertTrue(post("getOrderConfList", new JSONObject()).toString().contains(" 21:45:00"));

		Activity list = manageChild(main);
		((ListView) list.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.item_right).performClick();
		ok("要取消本条预约会议吗?");
		toast("取消预约会议成功");
		click(manage(main), R.id.title_left_button);
		waitUntil(() -> !rows(manageChild(main)).contains("年度会"));
	}

	@Test
	public void historyListsDetailsCallsAgainSavesGroupAndDeletes() {
		Activity main = registerAndLogIn("13973120002", "pw1002");
		choose(main, "黄三", "13800120003");
		click(main, R.id.next);
		Activity recorded = open(main);
		click(recorded, R.id.cbchoice);
		click(recorded, R.id.iniconference);
		ok("稍后您将接到会议电话");
		Activity room = open(recorded);
		waitUntil(() -> room.findViewById(R.id.bnt_over).isClickable() && rows(room).contains("发言"));
		click(room, R.id.bnt_over);
		ok("要结束会议吗?");
		toast("会议结束");

		click(main, R.id.tab_contacts_container);
		click(manage(main), R.id.bt_history);
		Activity history = manageChild(main);
		assertEquals(HistoryAty.class, history.getClass());
		waitUntil(() -> rows(history).contains("会议室"));

		item(history, 0);
		Activity details = open(history);
		assertEquals(HistoryDetailsAty.class, details.getClass());
		waitUntil(() -> rows(details).contains("13800120003"));
		click(details, R.id.start_vedio);
		toast("录音功能暂未开通");

		click(details, R.id.history_create);
		Activity create = open(details);
		assertEquals(HistoryCreateGroup.class, create.getClass());
		type(create, R.id.huiqunname, "老朋友");
		click(create, R.id.ok);
		waitUntil(create::isFinishing);
		click(main, R.id.tab_settings_container);
		Activity groups = ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
		waitUntil(() -> rows(groups).contains("老朋友"));

		click(details, R.id.history_again);
		Activity confirm = open(details);
		assertEquals(TalkPersonAffirmAty.class, confirm.getClass());
		waitUntil(() -> rows(confirm).contains("13800120003"));
		click(confirm, R.id.iniconference);
		ok("稍后您将接到会议电话");
		Activity again = open(confirm);
		assertEquals(TalkingRoomAty.class, again.getClass());
		shows(again, "13800120003");

		((ListView) history.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.item_right).performClick();
		ok("要删除本条历史会议吗?");
		waitUntil(() -> !rows(history).contains("会议室"));
	}
}
