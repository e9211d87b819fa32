package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.TalkPersonAffirmAty;
import com.brinofen.sxy.util.DoubleDialog;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The saved groups (tab 3), logged in from registration, against the server stand-in. */
public class GroupJobsTest extends AppTestBase {

	/** Opens the groups tab of the main screen and returns its screen once the list has loaded. */
	private static Activity groupsTab(Activity main) {
		click(main, R.id.tab_settings_container);
		Activity groups = ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
		waitUntil(() -> CommonUtils.loadingDialog == null || !CommonUtils.loadingDialog.isShowing());
		return groups;
	}

	/** In the member picker's typing tab, adds one person. */
	private static void pickTyped(Activity picker, String name, String tel) {
		click(picker, R.id.rbtn_input);
		Activity add = ((ActivityGroup) picker).getLocalActivityManager().getCurrentActivity();
		type(add, R.id.regist_edit_mytelname, name);
		type(add, R.id.regist_edit_mytelnum, tel);
		click(add, R.id.add);
	}

	/** Creates a group through the groups tab: name, then one typed member. */
	private static void createGroup(Activity groups, String name, String member, String tel) {
		click(groups, R.id.title_right_button);
		Activity create = next(groups);
		type(create, R.id.huiqunname, name);
		click(create, R.id.ok);
		Activity picker = next(create);
		pickTyped(picker, member, tel);
		click(picker, R.id.finish);
		returnResult(create, picker);
		returnResult(groups, create);
		waitShows(groups.findViewById(R.id.list), name);
	}

	/** Waits until the view shows these texts, reporting what it shows if not. */
	private static void waitShows(android.view.View view, String... texts) {
		try {
			waitUntil(() -> visibleTexts(view).containsAll(Arrays.asList(texts)));
		} catch (AssertionError e) {
			assertEquals(Arrays.asList(texts), visibleTexts(view));
		}
	}

	private static Activity openGroup(Activity groups, int position) {
		tap(groups, position);
		Activity item = next(groups);
		waitUntil(() -> ((ListView) item.findViewById(R.id.list)).getChildCount() > 0);
		return item;
	}

	private static void tap(Activity screen, int position) {
		ListView list = screen.findViewById(R.id.list);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DoubleDialog);
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void listShowsNoGroupsThenRefreshShowsThoseMadeElsewhere() throws Exception {
		Activity groups = groupsTab(registerAndLogIn("13977010001", "pw0001"));
		assertTrue(visibleTexts(groups.getWindow().getDecorView()).contains("您当前还未创建会群"));

		post("createConfGroup", new JSONObject().put("cg_name", "另一台手机建的"));

		click(groups, R.id.title_left_button);
		waitShows(groups.findViewById(R.id.list), "另一台手机建的", "1");

		// more groups than one page holds
		for (int i = 2; i <= 11; i++) {
			post("createConfGroup", new JSONObject().put("cg_name", "会群" + i));
		}
		click(groups, R.id.title_left_button);
		ListView list = groups.findViewById(R.id.list);
		waitUntil(() -> list.getAdapter().getCount() == 11);
	}

	@Test
	public void createGroupRefusesEmptyNameThenAddsPickedMembers() {
		Activity groups = groupsTab(registerAndLogIn("13977010002", "pw0002"));
		click(groups, R.id.title_right_button);
		Activity create = next(groups);
		click(create, R.id.ok);
		assertEquals("请输入会群名称", ShadowToast.getTextOfLatestToast());

		type(create, R.id.huiqunname, "周会");
		click(create, R.id.ok);
		Activity picker = next(create);
		pickTyped(picker, "张三", "13800000001");
		pickTyped(picker, "李四", "13800000002");
		click(picker, R.id.finish);
		returnResult(create, picker);
		assertTrue(create.isFinishing());
		returnResult(groups, create);
		waitShows(groups.findViewById(R.id.list), "周会", "3");
	}

	@Test
	public void openGroupShowsOwnerFirstAndStartsConferenceWithTickedMembers() {
		Activity groups = groupsTab(registerAndLogIn("13977010003", "pw0003"));
		createGroup(groups, "项目组", "张三", "13800000003");
		Activity item = openGroup(groups, 0);
		assertEquals(Arrays.asList("项目组", "13977010003", "13977010003", "张三", "13800000003"),
				visibleTexts(item.getWindow().getDecorView()).subList(0, 5));

		tap(item, 0);
		assertEquals(CommonUtils.hostCancelMsg, ShadowToast.getTextOfLatestToast());
		tap(item, 1);
		click(item, R.id.imgendiconference);
		Intent confirm = shadowOf(item).getNextStartedActivity();
		assertEquals(TalkPersonAffirmAty.class.getName(), confirm.getComponent().getClassName());
		assertEquals(Arrays.asList("13977010003"), confirm.getStringArrayListExtra("number"));
	}

	@Test
	public void editGroupAddsAndRemovesMembers() {
		Activity groups = groupsTab(registerAndLogIn("13977010004", "pw0004"));
		createGroup(groups, "销售", "张三", "13800000004");
		Activity item = openGroup(groups, 0);

		click(item, R.id.title_right_button);
		Activity edit = next(item);
		click(edit, R.id.tv_bianji_add);
		Activity picker = next(edit);
		pickTyped(picker, "张三", "13800000004");
		assertEquals("会群中已经存在该成员", ShadowToast.getTextOfLatestToast());
		pickTyped(picker, "王五", "13800000005");
		click(picker, R.id.finish);
		returnResult(edit, picker);
		returnResult(item, edit);
		waitShows(item.findViewById(R.id.list), "王五");

		click(item, R.id.title_right_button);
		edit = next(item);
		click(edit, R.id.tv_bianji_del);
		returnResult(item, edit);
		tap(item, 0);
		assertEquals("发起人不能被删除", ShadowToast.getTextOfLatestToast());
		tap(item, 1);
		confirmDialog();
		waitUntil(() -> !visibleTexts(item.findViewById(R.id.list)).contains("张三"));
		assertTrue(visibleTexts(item.findViewById(R.id.list)).contains("王五"));
	}

	@Test
	public void editGroupRenamesAndDeletesIt() {
		Activity groups = groupsTab(registerAndLogIn("13977010005", "pw0005"));
		createGroup(groups, "旧名", "张三", "13800000006");
		Activity item = openGroup(groups, 0);

		click(item, R.id.title_right_button);
		Activity edit = next(item);
		click(edit, R.id.tv_bianji_update);
		Activity rename = next(edit);
		click(rename, R.id.btn_ok);
		assertEquals("请输入会群名", ShadowToast.getTextOfLatestToast());
		type(rename, R.id.edit_update, "新名");
		click(rename, R.id.btn_ok);
		waitUntil(rename::isFinishing);
		returnResult(edit, rename);
		returnResult(item, edit);
		waitShows(item.findViewById(R.id.title_middle_text), "新名");

		click(item, R.id.title_right_button);
		Activity edit2 = next(item);
		click(edit2, R.id.tv_bianji_shanchu);
		confirmDialog();
		waitUntil(edit2::isFinishing);
		returnResult(item, edit2);
		assertTrue(item.isFinishing());
		click(groups, R.id.title_left_button);
		waitShows(groups.getWindow().getDecorView(), "您当前还未创建会群");
	}
}
