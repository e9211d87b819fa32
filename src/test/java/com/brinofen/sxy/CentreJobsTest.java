package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.AboutAty;
import com.brinofen.sxy.ui.Dialog_center_post;
import com.brinofen.sxy.ui.HelpAty;
import com.brinofen.sxy.ui.RegisterReadAty;

import java.io.File;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** The personal centre (tab 5), logged in from registration, against the server stand-in. */
public class CentreJobsTest extends AppTestBase {

	private static Activity centreTab(Activity main) {
		click(main, R.id.tab_settings_container2);
		return ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void tapRow(Activity screen, int listId, int position) {
		ListView list = screen.findViewById(listId);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** What the server holds for the logged-in user (getAccountDetail, as the main screen asks it). */
	private static JSONObject account() throws Exception {
		return post("getAccountDetail", new JSONObject());
	}

	@Test
	public void editPersonalDataAndSaveReachesServer() throws Exception {
		Activity centre = centreTab(registerAndLogIn("13977020001", "pw0001"));
		click(centre, R.id.center_btn_personaldata);
		Activity data = next(centre);

		click(data, R.id.personaldata_name_layout);
		Activity name = next(data);
		type(name, R.id.edit_update_name, "小明");
		click(name, R.id.ok_name);
		returnResult(data, name);
		assertEquals("小明", text(data, R.id.personaldata_name));

		click(data, R.id.personaldata_sex_layout);
		Activity sex = next(data);
		click(sex, R.id.sex_female);
		click(sex, R.id.ok_sex);
		returnResult(data, sex);
		assertEquals("女", text(data, R.id.personaldata_sex));

		click(data, R.id.personaldata_birth_layout);
		Activity birth = next(data);
		DatePicker picker = birth.findViewById(R.id.timepicker_birth);
		picker.updateDate(2999, 0, 1);
		click(birth, R.id.ok_birth);
		assertEquals("生日时间大于当前系统时间,请重新设置", ShadowToast.getTextOfLatestToast());
		picker.updateDate(1990, 4, 1);
		click(birth, R.id.ok_birth);
		returnResult(data, birth);
		assertEquals("1990-05-01", text(data, R.id.personaldata_birth));

		click(data, R.id.personaldata_address_layout);
		Activity region = next(data);
		tapRow(region, R.id.list_address, 2);
		returnResult(data, region);
		assertEquals("北京", text(data, R.id.personaldata_address));

		click(data, R.id.personaldata_job_layout);
		Activity job = next(data);
		tapRow(job, R.id.list_address, 0);
		returnResult(data, job);
		String work = data.getString(R.string.work_it);
		assertEquals(work, text(data, R.id.personaldata_job));

		click(data, R.id.okmotify);
		waitUntil(data::isFinishing);
		assertEquals("个人资料修改成功", ShadowToast.getTextOfLatestToast());
		JSONObject saved = account();
		assertEquals("小明 2 1990-05-01 北京 " + work, saved.getString("nickname") + " " + saved.getString("gender") + " "
				+ saved.getString("birthdate") + " " + saved.getString("area") + " " + saved.getString("career"));
	}

	@Test
	public void changeAvatarFromGalleryUploadsIt() throws Exception {
		Activity centre = centreTab(registerAndLogIn("13977020002", "pw0002"));
		click(centre, R.id.center_btn_personaldata);
		Activity data = next(centre);
		click(data, R.id.center_rel_pic);
		Activity confirm = next(data);
		click(confirm, R.id.ok_sex);
		returnResult(data, confirm);

		// the gallery and the crop screen are other apps: their answers are handed back here
		IntentForResult gallery = shadowOf(data).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		shadowOf(data).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap face = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		face.eraseColor(0xff3366cc);
		shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", face));
		waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

		String url = account().getString("head_pic_url");
		assertEquals(url, CommonUtils.headPicUrl);
		byte[] served = new URL(url).openStream().readAllBytes();
		assertEquals(0xff3366cc, android.graphics.BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(75, 75));
	}

	@Test
	public void checkForUpdateByHand() {
		Activity main = registerAndLogIn("13977020003", "pw0003");
		Activity centre = centreTab(main);
		click(centre, R.id.center_btn_update);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前已是最新版本"));

		server.version = "2.0.2";
		try {
			click(centre, R.id.center_btn_update);
			waitUntil(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本 2.0.2"));
			Dialog offer = ShadowDialog.getLatestDialog();
			ShadowNotificationManager notes = shadowOf(centre.getSystemService(NotificationManager.class));
			synchronized (server) { // holds the download at the server so its progress notification can be seen
				offer.findViewById(R.id.btn_ok).performClick();
				assertTrue(centre.isFinishing());
				waitUntil(() -> notes.getNotification(1) != null);
			}
			// the stand-in's APK is not signed as the app is: the download is dropped with its notification
			waitUntil(() -> notes.getAllNotifications().isEmpty());
			assertEquals(0, new File(Environment.getExternalStorageDirectory(), "suixingyi").list().length);

			server.version = "3.0.0";
			Activity again = centreTab(main);
			click(again, R.id.center_btn_update);
			waitUntil(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本 3.0.0"));
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			server.version = "2.0.1";
		}
	}

	@Test
	public void helpAndAboutWithItsTerms() {
		Activity centre = centreTab(registerAndLogIn("13977020004", "pw0004"));
		click(centre, R.id.center_btn_help);
		Activity help = next(centre);
		assertEquals(HelpAty.class, help.getClass());
		assertEquals("帮助", text(help, R.id.title_middle_text));

		click(centre, R.id.center_btn_about);
		Activity about = next(centre);
		assertEquals(AboutAty.class, about.getClass());
		assertTrue(visibleTexts(about.getWindow().getDecorView()).contains("400-000-0000"));
		click(about, R.id.about_line2);
		Activity terms = next(about);
		assertEquals(RegisterReadAty.class, terms.getClass());
		assertEquals("服务条款", text(terms, R.id.title_middle_text));
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsText() {
		registerAndLogIn("13977020005", "pw0005");
		// nothing in the program opens the feedback screen: it is started directly
		Activity post = Robolectric.buildActivity(Dialog_center_post.class).setup().get();
		type(post, R.id.write, "  ");
		click(post, R.id.center_btn_ok);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		type(post, R.id.write, "会议音质很好");
		click(post, R.id.center_btn_ok);
		waitUntil(post::isFinishing);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertEquals("会议音质很好", server.feedback.get(server.feedback.size() - 1).optString("content"));
	}
}
