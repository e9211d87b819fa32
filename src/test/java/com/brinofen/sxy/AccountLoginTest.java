package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.task.HttpRequestManager;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.AlterPasswordAty;
import com.brinofen.sxy.ui.LoginAty;
import com.brinofen.sxy.ui.LoginBackAty;
import com.brinofen.sxy.ui.MainAty;
import com.brinofen.sxy.ui.RegisterAty;
import com.brinofen.sxy.ui.RegisterReadAty;

import java.time.Duration;
import java.util.Arrays;

import org.brinofen.utils.thread.RequestManager;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: register (SMS or voice code), log in, another account, forgotten password, change password, log out, exit. */
public class AccountLoginTest extends AppTestBase {

	static Activity center(Activity main) {
		click(main, R.id.tab_settings_container2);
		return ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
	}

	static Activity logOut(Activity main) {
		Activity center = center(main);
		click(center, R.id.center_btn_exist);
		return next(center);
	}

	static String toastAfterClick(Activity activity, int id) {
		click(activity, id);
		return ShadowToast.getTextOfLatestToast();
	}

	static Activity registerScreen() {
		Activity guide = next(AccountStartupTest.start());
		click(guide, R.id.btn);
		return next(guide);
	}

	static String code(String phone) {
		String sms = server.sms(phone);
		return sms.substring(sms.length() - 6);
	}

	@Test
	public void registerFromTheGuideChecksInputsCountsDownAndLogsIn() {
		Activity register = registerScreen();
		assertEquals(RegisterAty.class, register.getClass());
		assertEquals("请输入手机号码", toastAfterClick(register, R.id.okregist));
		type(register, R.id.regist_edit_mytelnum, "13911000101");
		type(register, R.id.regist_edit_psw, "12345");
		assertEquals("请输入正确的密码长度", toastAfterClick(register, R.id.okregist));
		type(register, R.id.regist_edit_psw, "secret101");
		assertEquals("请输入短信验证码", toastAfterClick(register, R.id.okregist));
		click(register, R.id.tv_read);
		assertEquals(RegisterReadAty.class, next(register).getClass());

		click(register, R.id.getnote);
		waitUntil(() -> "短信验证码已经发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		Button resend = register.findViewById(R.id.getnote);
		assertTrue(resend.getText().toString().endsWith("秒后重发"));
		assertFalse(resend.isClickable());
		type(register, R.id.regist_edit_note, code("13911000101").equals("000000") ? "000001" : "000000");
		assertEquals("请勾选同意服务条款", toastAfterClick(register, R.id.okregist));
		((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
		click(register, R.id.okregist);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(register, R.id.regist_edit_note, code("13911000101"));
		click(register, R.id.okregist);
		assertEquals(MainAty.class, next(register).getClass());
	}

	@Test
	public void voiceCodeIsOfferedAfterTheSmsCountdownAndRegisters() {
		Activity register = registerScreen();
		type(register, R.id.regist_edit_mytelnum, "13911000102");
		type(register, R.id.regist_edit_psw, "secret102");
		TextView voice = register.findViewById(R.id.tv_read1);
		assertEquals(View.INVISIBLE, voice.getVisibility());
		click(register, R.id.getnote);
		Button resend = register.findViewById(R.id.getnote);
		waitUntil(() -> server.sms("13911000102") != null && resend.getText().toString().endsWith("秒后重发"));
		String sms = server.sms("13911000102");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(View.VISIBLE, voice.getVisibility());
		assertEquals("获取验证码", resend.getText().toString());

		click(register, R.id.tv_read1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("语音验证码"));
		dialog.findViewById(R.id.btn_ok).performClick();
		waitUntil(() -> !sms.equals(server.sms("13911000102")));
		type(register, R.id.regist_edit_note, code("13911000102"));
		((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
		click(register, R.id.okregist);
		assertEquals(MainAty.class, next(register).getClass());
	}

	@Test
	public void logOutThenLogInChecksThePasswordAndRemembersItOnlyWhenAsked() {
		Activity login = logOut(registerAndLogIn("13911000103", "secret103"));
		assertEquals(LoginAty.class, login.getClass());
		assertEquals("13911000103", ((TextView) login.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("secret103", ((TextView) login.findViewById(R.id.password)).getText().toString());
		type(login, R.id.password, "");
		assertEquals("请输入密码", toastAfterClick(login, R.id.logon));
		type(login, R.id.password, "12345");
		assertEquals("请输入正确的密码长度", toastAfterClick(login, R.id.logon));
		type(login, R.id.password, "wrong103");
		click(login, R.id.logon);
		waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

		type(login, R.id.password, "secret103");
		((CheckBox) login.findViewById(R.id.checkBox)).setChecked(false);
		click(login, R.id.logon);
		Activity main = next(login);
		assertEquals(MainAty.class, main.getClass());
		login = logOut(main);
		assertEquals("", ((TextView) login.findViewById(R.id.password)).getText().toString());
	}

	@Test
	public void overlappingRequestsEachAnswerTheirOwnCaller() throws Exception {
		Activity main = registerAndLogIn("13970000011", "secret1");
		String[] replies = new String[4];
		JSONObject[] asks = new JSONObject[4];
		for (int i = 0; i < 4; i++) {
			asks[i] = new JSONObject().put("transactionid", "t" + i).put("sessionid", CommonUtils.sessionId).put("operate", CommonUtils.operator);
		}
		RequestManager.getInstance().requestNewBaseInfo(main, "getAccountDetail.xhtml", asks[0], false, "", r -> replies[0] = r);
		RequestManager.getInstance().requestTalkBaseInfo(main, "getAccountDetail.xhtml", asks[1], false, "", r -> replies[1] = r);
		HttpRequestManager.getInstance().postJson(main, "getAccountDetail.xhtml", asks[2], "", r -> replies[2] = r);
		HttpRequestManager.getInstance().postJsonSilently(main, "getAccountDetail.xhtml", asks[3], "", r -> replies[3] = r);
		waitUntil(() -> Arrays.stream(replies).allMatch(r -> r != null));
		for (int i = 0; i < 4; i++) {
			assertEquals("t" + i, new JSONObject(replies[i]).getString("transactionid"));
		}
	}

	@Test
	public void logInAsAnotherAccount() {
		registerAndLogIn("13911000104", "secret104");
		Activity login = logOut(registerAndLogIn("13911000105", "secret105"));
		click(login, R.id.tv_change);
		Activity back = next(login);
		assertEquals(LoginBackAty.class, back.getClass());
		type(back, R.id.phone, "13911000104");
		type(back, R.id.password, "secret104");
		click(back, R.id.logon);
		Activity main = next(back);
		assertEquals(MainAty.class, main.getClass());
		assertEquals("13911000104", ((TextView) logOut(main).findViewById(R.id.tv_phone)).getText().toString());
	}

	@Test
	public void forgottenPasswordIsSentBySms() {
		Activity login = logOut(registerAndLogIn("13911000106", "secret106"));
		click(login, R.id.forget);
		waitUntil(() -> "密码已经发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Your password is secret106", server.sms("13911000106"));
	}

	@Test
	public void changePasswordRefusesMismatchesAndTheNewOneLogsIn() {
		Activity main = registerAndLogIn("13911000107", "secret107");
		Activity center = center(main);
		click(center, R.id.center_btn_fixpsd);
		Activity alter = next(center);
		assertEquals(AlterPasswordAty.class, alter.getClass());
		type(alter, R.id.regist_edit_mytelnum, "secret107");
		type(alter, R.id.regist_edit_psw, "newpass107");
		type(alter, R.id.regist_edit_repsw, "newpass108");
		assertEquals("新密码两次输入不一致", toastAfterClick(alter, R.id.okmotify));
		type(alter, R.id.regist_edit_psw, "secret107");
		type(alter, R.id.regist_edit_repsw, "secret107");
		assertEquals("当前密码和新密码一致，请重新设置", toastAfterClick(alter, R.id.okmotify));
		type(alter, R.id.regist_edit_mytelnum, "wrong107");
		type(alter, R.id.regist_edit_psw, "newpass107");
		type(alter, R.id.regist_edit_repsw, "newpass107");
		click(alter, R.id.okmotify);
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(alter, R.id.regist_edit_mytelnum, "secret107");
		click(alter, R.id.okmotify);
		waitUntil(() -> "恭喜,密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(alter.isFinishing());

		Activity login = next(AccountStartupTest.start());
		assertEquals(LoginAty.class, login.getClass());
		type(login, R.id.password, "newpass107");
		click(login, R.id.logon);
		assertEquals(MainAty.class, next(login).getClass());
	}

	@Test
	public void exitFromTheLoginScreenAsksThenExits() {
		Activity login = logOut(registerAndLogIn("13911000108", "secret108"));
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("确定退出随行议吗?"));
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
