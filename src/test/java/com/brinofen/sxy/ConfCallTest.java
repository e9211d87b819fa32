package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.LogoAty;
import com.brinofen.sxy.ui.MainAty;
import com.brinofen.sxy.ui.ManageAty;
import com.brinofen.sxy.ui.NewTalkChooseAty;
import com.brinofen.sxy.ui.TalkAty;
import com.brinofen.sxy.ui.TalkPersonAffirmNextAty;
import com.brinofen.sxy.ui.TalkingRoomAty;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Conferences started now, re-joined, run and closed by the hang-up. */
public class ConfCallTest extends AppTestBase {

	/** The typing tab of the call tab adds a name and number to the selection. */
	static void choose(Activity main, String name, String number) {
		TalkAty talk = (TalkAty) ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
		talk.findViewById(R.id.rbtn_input).performClick();
		Activity add = talk.getLocalActivityManager().getCurrentActivity();
		type(add, R.id.regist_edit_mytelname, name);
		type(add, R.id.regist_edit_mytelnum, number);
		click(add, R.id.add);
	}

	/** The shared picker's typing tab, then its finish button. */
	static void pick(Activity picker, String name, String number) {
		((RadioButton) picker.findViewById(R.id.rbtn_input)).performClick();
		Activity add = ((ActivityGroup) picker).getLocalActivityManager().getCurrentActivity();
		type(add, R.id.regist_edit_mytelname, name);
		type(add, R.id.regist_edit_mytelnum, number);
		click(add, R.id.add);
		click(picker, R.id.finish);
	}

	static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	/** Ends the rooms' 5-second refresh so it can't take the next test's answers. */
	@After
	public void closeScreens() {
		for (ActivityController<? extends Activity> c : controllers.values()) {
			c.get().finish();
			c.destroy();
		}
		controllers.clear();
	}

	/** next(), but the intent goes over parcelled as the system sends it (Robolectric would hand the caller's own lists). */
	static Activity open(Activity from) {
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
		Parcel p = Parcel.obtain();
		started[0].writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(p);
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			controllers.put(c.get(), c);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands a finished screen's result to the screen that opened it. */
	static void back(Activity child, Activity to) {
		assertTrue(child.isFinishing());
		returnResult(to, child);
	}

	static Dialog dialogSaying(String text) {
		Dialog[] found = new Dialog[1];
		waitUntil(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && visibleTexts(d.findViewById(android.R.id.content)).contains(text)) {
					found[0] = d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	static void ok(String text) {
		dialogSaying(text).findViewById(R.id.btn_ok).performClick();
	}

	static void toast(String text) {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static View row(Activity room, int i) {
		ListView list = room.findViewById(R.id.list);
		waitUntil(() -> list.getChildCount() > i);
		return list.getChildAt(i);
	}

	static String rows(Activity screen) {
		ListView list = screen.findViewById(R.id.list);
		List<String> texts = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			texts.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
		}
		return texts.toString();
	}

	/** Waits for the room's 5-second refresh to show the text. */
	static void shows(Activity room, String text) {
		waitUntil(() -> rows(room).contains(text));
	}

	static Activity quickCall(Activity main) {
		click(main, R.id.quickcall);
		ok("稍后您将接到会议电话");
		return open(main);
	}

	@Test
	public void quickCallCreatesTheConferenceAndOpensTheRoom() {
		Activity main = registerAndLogIn("13973110001", "pw0001");
		choose(main, "张三", "13800110001");
		Activity room = quickCall(main);
		assertEquals(TalkingRoomAty.class, room.getClass());
		shows(room, "13800110001");
		assertTrue(rows(room).contains("13973110001"));

		click(main, R.id.quickcall);
		toast("当前已有正在召开的会议");
	}

	@Test
	public void confirmScreenTakesSubjectAndPeopleAndStartsNow() {
		Activity main = registerAndLogIn("13973110002", "pw0002");
		choose(main, "李四", "13800110002");
		choose(main, "王五", "13800110003");
		click(main, R.id.next);
		Activity confirm = open(main);
		assertEquals(TalkPersonAffirmNextAty.class, confirm.getClass());
		ListView list = confirm.findViewById(R.id.list);
		waitUntil(() -> list.getChildCount() == 3);
		assertTrue(visibleTexts(list.getChildAt(0)).contains("13973110002"));
		assertEquals("3人", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		toast(CommonUtils.hostCancelMsg);
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals("2人", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());

		click(confirm, R.id.yy);
		Activity picker = open(confirm);
		assertEquals(NewTalkChooseAty.class, picker.getClass());
		pick(picker, "赵六", "13800110004");
		back(picker, confirm);
		assertEquals("3人", ((TextView) confirm.findViewById(R.id.tv_num)).getText().toString());

		type(confirm, R.id.regist_edit_myteltheme, "周会");
		click(confirm, R.id.cbchoice);
		click(confirm, R.id.iniconference);
		ok("稍后您将接到会议电话");
		Activity room = open(confirm);
		assertEquals(TalkingRoomAty.class, room.getClass());
		shows(room, "13800110004");
		String members = rows(room);
		assertTrue(members.contains("13800110002"));
		assertFalse(members.contains("13800110003"));
		waitUntil(() -> "周会".equals(((TextView) room.findViewById(R.id.confernceMain)).getText().toString()));

		click(confirm, R.id.iniconference);
		toast("当前已存在即时会议!");
	}

	@Test
	public void runningConferenceReopensFromManageTab() {
		Activity main = registerAndLogIn("13973110003", "pw0003");
		click(main, R.id.tab_contacts_container);
		Activity manage = ((ActivityGroup) main).getLocalActivityManager().getActivity("subActivity" + R.id.tab_contacts_container);
		assertEquals(ManageAty.class, manage.getClass());
		click(manage, R.id.title_right_button);
		toast("当前没有正在召开的会议!");

		click(main, R.id.tab_dialer_container);
		choose(main, "孙七", "13800110005");
		Activity room = quickCall(main);
		room.finish();
		click(main, R.id.tab_contacts_container);
		click(manage, R.id.title_right_button);
		Activity again = open(manage);
		assertEquals(TalkingRoomAty.class, again.getClass());
		shows(again, "13800110005");
	}

	@Test
	public void runningConferenceReopensByItselfOnTheNextStart() {
		Activity main = registerAndLogIn("13973110006", "pw0006");
		choose(main, "冯二", "13800110010");
		quickCall(main);
		closeScreens();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ok("确定退出随行议吗?");
		// the exit kills the process, but Robolectric keeps the JVM: this static of MainAty starts afresh by hand
		MainAty.isGetAccountDetail = false;
		main = next(Robolectric.buildActivity(LogoAty.class).setup().get());
		assertEquals(MainAty.class, main.getClass());
		Activity room = open(main);
		assertEquals(TalkingRoomAty.class, room.getClass());
		shows(room, "13800110010");
	}

	@Test
	public void endButtonStopsWaitingWhileNoOneHasAnswered() {
		Activity main = registerAndLogIn("13973110007", "pw0007");
		choose(main, "陈三", "13800110011");
		Activity room = quickCall(main);
		View over = room.findViewById(R.id.bnt_over);
		waitUntil(() -> !over.isClickable());
		// the 20-s countdown passes before the room's next real-time poll (5 s) finds the call answered
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(over.isClickable());
		click(room, R.id.bnt_over);
		ok("会议尚未开始，要退出等待吗?");
		toast("会议结束");
		assertEquals(11, shadowOf(room).getResultCode());
		assertTrue(room.isFinishing());
	}

	@Test
	public void hangingUpClosesTheShowingRoomAndClearsTheSelection() {
		Activity main = registerAndLogIn("13973110004", "pw0004");
		choose(main, "周八", "13800110006");
		Activity room = quickCall(main);
		shows(room, "发言");
		click(room, R.id.btn_add);
		controllers.get(room).pause();
		Activity picker = open(room);
		hangUp();
		assertFalse(room.isFinishing());

		picker.finish();
		controllers.get(room).resume();
		hangUp();
		toast("会议结束");
		assertEquals(11, shadowOf(room).getResultCode());
		back(room, main);
		waitUntil(() -> TalkAty.selectedNumbers.isEmpty());
		TalkAty talk = (TalkAty) ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
		assertFalse(visibleTexts(talk.getWindow().getDecorView()).contains("周八"));
	}

	static View button(Activity room, int row, int id) {
		return row(room, row).findViewById(id);
	}

	static void clickWhenShown(Activity room, int row, int id) {
		waitUntil(() -> button(room, row, id).getVisibility() == View.VISIBLE);
		button(room, row, id).performClick();
	}

	@Test
	public void roomRefreshesMembersAndRunsTheCall() {
		Activity main = registerAndLogIn("13973110005", "pw0005");
		choose(main, "吴九", "13800110007");
		choose(main, "郑十", "13800110008");
		Activity room = quickCall(main);
		shows(room, "13800110008");
		assertTrue(rows(room).contains("呼叫中"));
		waitUntil(() -> "3".equals(((TextView) room.findViewById(R.id.personNum)).getText().toString()));

		clickWhenShown(room, 1, R.id.imlister);
		toast("静音成功");
		button(room, 1, R.id.imlister).performClick();
		toast("发言成功");
		click(room, R.id.imgspeak);
		toast("全部静音成功");
		assertEquals("全部发言", ((TextView) room.findViewById(R.id.imgspeak)).getText().toString());
		click(room, R.id.imgspeak);
		toast("全部发言成功");

		// Robolectric can't drive the row swipe: the click goes to the menu view the swipe reveals.
		button(room, 2, R.id.item_right).performClick();
		ok("您是否要请出此参会人?");
		toast("请出成功");
		clickWhenShown(room, 2, R.id.imcleave);
		ok("您是否要再次呼叫此参会人?");
		toast("已发起呼叫,请等待参会人接听");

		click(room, R.id.btn_add);
		Activity picker = open(room);
		pick(picker, "钱一", "13800110009");
		back(picker, room);
		toast("已发起呼叫,请等待参会人进入");
		shows(room, "13800110009");

		waitUntil(() -> room.findViewById(R.id.bnt_over).isClickable());
		click(room, R.id.bnt_over);
		ok("要结束会议吗?");
		toast("会议结束");
		assertEquals(11, shadowOf(room).getResultCode());
		assertEquals("9.60", CommonUtils.balance);
	}

	static void hangUp() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
				TelephonyManager.EXTRA_STATE_IDLE));
		waitUntil(() -> true);
	}
}
