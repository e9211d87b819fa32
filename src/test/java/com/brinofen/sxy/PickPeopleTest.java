package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.LogoAty;
import com.brinofen.sxy.ui.MyGroupCreateAty;
import com.brinofen.sxy.ui.NewTalkChooseAty;
import com.brinofen.sxy.ui.TalkAty;
import com.brinofen.sxy.ui.TalkPersonAddAty;
import com.brinofen.sxy.ui.TalkPersonTeamAty;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing people: the phone book, typing a number, phone groups, the chosen slots and the shared picker. */
public class PickPeopleTest extends AppTestBase {

	/** Robolectric has no contacts provider: this one keeps the phone book's rows and columns that the app queries. */
	public static class PhoneBook extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_name TEXT)");
			db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, photo_id INTEGER,"
					+ " mimetype TEXT, data1 TEXT, data2 TEXT, display_name TEXT, sort_key TEXT)");
			db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			SQLiteQueryBuilder q = new SQLiteQueryBuilder();
			q.setTables(uri.getPathSegments().get(0));
			if (uri.getPathSegments().size() > 1) {
				q.appendWhere("mimetype='" + Phone.CONTENT_ITEM_TYPE + "'");
			}
			return q.query(db, projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), "_id", values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		void contact(String name, String sortKey, String number, long... groups) {
			long raw = db.insert("raw_contacts", "account_name", new ContentValues());
			row(raw, StructuredName.CONTENT_ITEM_TYPE, name, name, sortKey);
			row(raw, Phone.CONTENT_ITEM_TYPE, number, name, sortKey);
			for (long g : groups) {
				row(raw, GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(g), name, sortKey);
			}
		}

		private void row(long raw, String type, String data1, String name, String sortKey) {
			ContentValues v = new ContentValues();
			v.put("raw_contact_id", raw);
			v.put("contact_id", raw);
			v.put("mimetype", type);
			v.put("data1", data1);
			v.put("display_name", name);
			v.put("sort_key", sortKey);
			db.insert("data", null, v);
		}
	}

	PhoneBook book;
	Activity main;
	Activity talk;

	@Before
	public void fillPhoneBook() {
		book = Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
		book.db.execSQL("INSERT INTO groups (_id, title) VALUES (7, '同事')");
		book.contact("阿宝", "A BAO", "13800000011");
		book.contact("Alice", "ALICE", "13800000012");
		book.contact("白一", "BAI YI", "13800000013");
		book.contact("包二", "BAO ER", "13800000014");
		book.contact("陈七", "CHEN QI", "13800000015");
		book.contact("崔八", "CUI BA", "13800000016");
		book.contact("李四", "LI SI", "13800000002", 7);
		book.contact("王五", "WANG WU", "13800000003");
		book.contact("张三", "ZHANG SAN", "+86 138-0000-0001", 7);
		book.contact("赵六", "ZHAO LIU", "87654321");
		book.contact("周九", "ZHOU JIU", "13800000019");
		book.contact("朱十", "ZHU SHI", "13800000020");
	}

	/** From the program's start, a new user logged in on the main screen, the phone book tab loaded. */
	ListView start(String phone) {
		next(Robolectric.buildActivity(LogoAty.class).setup().get());
		main = registerAndLogIn(phone, "secret1");
		talk = PickMainTabsTest.child(main);
		ListView list = PickMainTabsTest.child(talk).findViewById(R.id.list);
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static List<String> shown(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	static View row(ListView list, String name) {
		list.setSelection(shown(list).indexOf(name));
		settle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.textVname)).getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(name + " not shown");
	}

	static boolean tap(ListView list, String name) {
		View row = row(list, name);
		list.performItemClick(row, list.getPositionForView(row), 0);
		settle();
		return ((CheckBox) row(list, name).findViewById(R.id.cbchoice)).isChecked();
	}

	List<String> slots() {
		return visibleTexts(talk.findViewById(R.id.rr));
	}

	Activity tab(int id) {
		click(talk, id);
		return PickMainTabsTest.child(talk);
	}

	static void search(ListView list, View box, String text, String... expected) {
		((TextView) box).setText(text);
		assertEquals(text, Arrays.asList(expected), shown(list));
	}

	@Test
	public void phoneBookIsSearchedByTextPinyinAndDigitsAndJumpedByLetter() {
		ListView list = start("13972100001");
		Activity person = PickMainTabsTest.child(talk);
		String[] all = { "阿宝", "Alice", "白一", "包二", "陈七", "崔八", "李四", "王五", "张三", "赵六", "周九", "朱十" };
		assertEquals(Arrays.asList(all), shown(list));
		assertEquals("13800000001", ((TextView) row(list, "张三").findViewById(R.id.textVNum)).getText().toString());

		View letters = person.findViewById(R.id.myLetterLv);
		list.setSelection(0);
		settle();
		float y = (3.5f / 28) * letters.getHeight();
		letters.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
		settle();
		assertEquals(4, list.getFirstVisiblePosition());

		View box = person.findViewById(R.id.stv_search);
		search(list, box, "李", "李四");
		search(list, box, "zs", "张三", "朱十");
		search(list, box, "zhangs", "张三");
		search(list, box, "0003", "王五");
		search(list, box, "97", "张三", "朱十");
		search(list, box, "94264", "张三");
		search(list, box, "ali", "Alice");
		search(list, box, " ", all);
		((TextView) box).setText("");
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void englishNameWithCapitalsAndDoubleSpaceIsFoundByInitials() {
		book.contact("Tom  Lee", "TOM  LEE", "13800000021");
		ListView list = start("13972100009");
		search(list, PickMainTabsTest.child(talk).findViewById(R.id.stv_search), "tl", "Tom  Lee");
	}

	@Test
	public void aLongNamePickedKeepsItsTickWhenTheSearchChanges() {
		book.contact("欧阳东方明珠", "OU YANG DONG FANG MING ZHU", "13800000022");
		ListView list = start("13972100010");
		assertTrue(tap(list, "欧阳东方明珠"));
		((TextView) PickMainTabsTest.child(talk).findViewById(R.id.stv_search)).setText("欧阳");
		assertTrue(((CheckBox) row(list, "欧阳东方明珠").findViewById(R.id.cbchoice)).isChecked());
	}

	/** Back asks about exiting; declining leaves no other exit question behind. */
	static void backThenDecline(Activity tab) {
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		settle();
		if (exit instanceof AlertDialog) {
			((AlertDialog) exit).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		} else {
			exit.findViewById(R.id.btn_back).performClick();
		}
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void tappingAContactChoosesAndUnchoosesItWithinTheAppsLimits() {
		ListView list = start("13972100002");
		assertFalse(tap(list, "赵六"));
		assertEquals("固定电话号码需加区号，请手工输入", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), slots());

		assertTrue(tap(list, "张三"));
		assertEquals(Arrays.asList("张三"), slots());
		assertEquals(View.VISIBLE, main.findViewById(R.id.relativeLayout1).getVisibility());
		assertEquals(Arrays.asList("13800000001"), TalkAty.selectedNumbers);
		assertFalse(tap(list, "张三"));
		assertEquals(Arrays.asList(), slots());
		assertEquals(Arrays.asList(), TalkAty.selectedNumbers);

		Activity typed = tab(R.id.rbtn_input);
		for (int i = 10; i < 39; i++) {
			type(typed, R.id.regist_edit_mytelname, "客" + i);
			type(typed, R.id.regist_edit_mytelnum, "139000000" + i);
			click(typed, R.id.add);
		}
		assertEquals(29, slots().size());
		type(typed, R.id.regist_edit_mytelname, "客39");
		type(typed, R.id.regist_edit_mytelnum, "13900000039");
		click(typed, R.id.add);
		assertEquals(CommonUtils.maxMeetingMsg, ShadowToast.getTextOfLatestToast());
		tab(R.id.rbtn_person);
		ShadowToast.reset();
		assertFalse(tap(list, "李四"));
		assertEquals(CommonUtils.maxMeetingMsg, ShadowToast.getTextOfLatestToast());
		assertEquals(29, slots().size());
	}

	@Test
	public void typedAndGroupPeopleJoinTheSlotsATapRemovesOneAndCancelClearsAll() {
		ListView list = start("13972100003");
		assertTrue(tap(list, "王五"));
		backThenDecline(PickMainTabsTest.child(talk));

		Activity typed = tab(R.id.rbtn_input);
		assertEquals(TalkPersonAddAty.class, typed.getClass());
		click(typed, R.id.add);
		assertEquals("请输入参会人姓名", ShadowToast.getTextOfLatestToast());
		type(typed, R.id.regist_edit_mytelname, "老刘");
		type(typed, R.id.regist_edit_mytelnum, "01087654321");
		click(typed, R.id.add);
		type(typed, R.id.regist_edit_mytelname, "又是王五");
		type(typed, R.id.regist_edit_mytelnum, "13800000003");
		click(typed, R.id.add);
		assertEquals("该号码已被选为参会人 ", ShadowToast.getTextOfLatestToast());
		backThenDecline(typed);

		Activity groups = tab(R.id.rbtn_qunzu);
		assertEquals(TalkPersonTeamAty.class, groups.getClass());
		ExpandableListView tree = groups.findViewById(R.id.elist);
		waitUntil(() -> tree.getExpandableListAdapter() != null);
		assertEquals(2, tree.getExpandableListAdapter().getChildrenCount(0));
		tree.expandGroup(0);
		settle();
		View zhang = tree.getChildAt(2);
		assertEquals("张三", ((TextView) zhang.findViewById(R.id.textName)).getText().toString());
		tree.performItemClick(zhang, 2, 0);
		settle();
		assertEquals(Arrays.asList("张三", "老刘", "王五"), slots());
		assertEquals(Arrays.asList("13800000003", "01087654321", "13800000001"), TalkAty.selectedNumbers);

		backThenDecline(groups);

		talk.findViewById(R.id.button30).performClick();
		settle();
		assertEquals(Arrays.asList("张三", "老刘"), slots());
		tab(R.id.rbtn_person);
		assertFalse(((CheckBox) row(list, "王五").findViewById(R.id.cbchoice)).isChecked());

		click(main, R.id.cancel);
		settle();
		assertEquals(Arrays.asList(), slots());
		assertEquals(Arrays.asList(), TalkAty.selectedNumbers);
		assertEquals(View.GONE, main.findViewById(R.id.relativeLayout1).getVisibility());
		assertEquals(View.GONE, tab(R.id.rbtn_input).findViewById(R.id.lisVmember).getVisibility());
		tab(R.id.rbtn_qunzu);
		settle();
		assertFalse(((CheckBox) tree.getChildAt(2).findViewById(R.id.cb)).isChecked());
	}

	@Test
	public void sharedPickerHandsTheChosenPeopleBackWithoutDuplicates() {
		start("13972100004");
		click(main, R.id.tab_settings_container);
		Activity groups = PickMainTabsTest.child(main);
		click(groups, R.id.title_right_button);
		Activity create = next(groups);
		assertEquals(MyGroupCreateAty.class, create.getClass());
		type(create, R.id.huiqunname, "家人");
		click(create, R.id.ok);
		Activity chooser = next(create);
		assertEquals(NewTalkChooseAty.class, chooser.getClass());
		click(chooser, R.id.finish);
		assertEquals("请先勾选", ShadowToast.getTextOfLatestToast());

		ListView list = PickMainTabsTest.child(chooser).findViewById(R.id.list);
		waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
		TextView box = PickMainTabsTest.child(chooser).findViewById(R.id.stv_search);
		box.setText("li");
		box.setText(" ");
		assertEquals(12, list.getAdapter().getCount());
		box.setText("li");
		assertTrue(tap(list, "李四"));
		assertFalse(tap(list, "赵六"));
		assertEquals("固定电话号码需加区号，请手工输入", ShadowToast.getTextOfLatestToast());

		click(chooser, R.id.rbtn_input);
		Activity typed = PickMainTabsTest.child(chooser);
		type(typed, R.id.regist_edit_mytelname, "李四");
		type(typed, R.id.regist_edit_mytelnum, "13800000002");
		click(typed, R.id.add);
		assertEquals("会群中已经存在该成员", ShadowToast.getTextOfLatestToast());
		type(typed, R.id.regist_edit_mytelnum, "0108765432");
		click(typed, R.id.add);
		assertEquals("固定电话号码需加区号", ShadowToast.getTextOfLatestToast());
		type(typed, R.id.regist_edit_mytelnum, "01087654321");
		click(typed, R.id.add);

		click(chooser, R.id.rbtn_qunzu);
		ExpandableListView tree = PickMainTabsTest.child(chooser).findViewById(R.id.elist);
		waitUntil(() -> tree.getExpandableListAdapter() != null);
		tree.expandGroup(0);
		settle();
		tree.performItemClick(tree.getChildAt(2), 2, 0);
		tree.performItemClick(tree.getChildAt(1), 1, 0);
		settle();

		click(chooser, R.id.finish);
		assertEquals(10, shadowOf(chooser).getResultCode());
		assertEquals(Arrays.asList("13800000002", "01087654321", "13800000001"),
				shadowOf(chooser).getResultIntent().getStringArrayListExtra("arrNum"));
		assertEquals(Arrays.asList("李四", "李四", "张三"), shadowOf(chooser).getResultIntent().getStringArrayListExtra("arrName"));
		assertEquals("家人", shadowOf(chooser).getResultIntent().getStringExtra("groupName"));
		shadowOf(create).receiveResult(new Intent(create, NewTalkChooseAty.class), 10, shadowOf(chooser).getResultIntent());
		assertEquals(10, shadowOf(create).getResultCode());
		assertTrue(create.isFinishing());
	}
}
