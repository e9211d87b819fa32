package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.AccessTokenKeeper;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URL;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Sharing the app (WeChat, SMS, Weibo) and the promotions page. */
public class ShareAppTest extends AppTestBase {
	private Activity main, centre;

	@After
	public void weChatInstalledAndAnswersOk() {
		WXAPIFactory.installed = true;
		WXAPIFactory.errCode = BaseResp.ErrCode.ERR_OK;
	}

	/** Logged in (first share not yet made), T5 -> the share screen. */
	private Activity share(String phone) {
		main = PayAccountTest.logIn(phone);
		waitUntil(() -> "0".equals(CommonUtils.firstShare));
		centre = PayAccountTest.tab(main, R.id.tab_settings_container2);
		return openShare();
	}

	private Activity openShare() {
		// The first commit hides this button (GONE); its own listener is what opens the share screen.
		click(centre, R.id.title_right_button);
		return next(centre);
	}

	private static String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void shareToWeChatEarnsTheFirstShareReward() throws Exception {
		Activity share = share("13973000001");
		click(share, R.id.share_btn_weixin);
		PayAccountTest.settle(); // the user takes a while in WeChat
		Activity weChat = next(share);
		waitUntil(weChat::isFinishing);
		assertEquals("微信分享成功，获得5.00元奖励", ShadowToast.getTextOfLatestToast());
		assertEquals("1", server.shares.get(server.shares.size() - 1).getString("shareid"));
		assertTrue(share.isFinishing());
		Activity share2 = openShare();
		click(share2, R.id.share_btn_pengyouquan);
		PayAccountTest.settle();
		assertEquals("微信分享成功", toastAfter(() -> next(share2)));
		click(centre, R.id.center_btn_check);
		Activity enquiry = next(centre);
		waitUntil(() -> PayAccountTest.text(enquiry, R.id.tv_3).equals("15.00"));
		assertTrue(visibleTexts(enquiry.findViewById(R.id.list)).contains("首次分享奖励"));
	}

	@Test
	public void shareCancelledRefusedOrWithoutWeChat() {
		Activity share = share("13973000002");
		WXAPIFactory.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		click(share, R.id.share_btn_weixin);
		PayAccountTest.settle();
		assertEquals("微信分享取消", toastAfter(() -> next(share)));
		WXAPIFactory.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		click(share, R.id.share_btn_pengyouquan);
		PayAccountTest.settle();
		assertEquals("3", toastAfter(() -> next(share)));
		WXAPIFactory.installed = false;
		click(share, R.id.share_btn_weixin);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("微信不存在,是否下载", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals("http://weixin.qq.com/", shadowOf(share).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareBySms() {
		Activity share = share("13973000003");
		click(share, R.id.share_btn_duanxin);
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("http://www.confapp.example"));
		assertTrue(share.isFinishing());
	}

	@Test
	public void shareToWeiboAfterSigningIn() throws Exception {
		Activity share = share("13973000004");
		click(share, R.id.share_btn_webo);
		assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AccessTokenKeeper.readAccessToken(share).isSessionValid());
		click(share, R.id.share_btn_webo);
		Intent answer = shadowOf(share).getNextStartedActivity();
		PayAccountTest.settle();
		// The screen is singleTask: the system hands Weibo's answer to the running screen.
		new Instrumentation().callActivityOnNewIntent(share, answer);
		waitUntil(share::isFinishing);
		assertEquals("微博分享成功，获得5.00元奖励", ShadowToast.getTextOfLatestToast());
		assertEquals("15.00", post("getBalance", new JSONObject()).getString("balance"));
	}

	/** T4: the promotions page; a link on it is shared to WeChat moments; back walks the history, then asks to exit. */
	@Test
	public void promotionsPageShareAndBack() throws Exception {
		main = PayAccountTest.logIn("13973000005");
		Activity favorable = PayAccountTest.tab(main, R.id.tab_sweepstakes);
		PayAccountTest.settle();
		WebView web = favorable.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		String page = shadow.getLastLoadedUrl();
		assertTrue(page.startsWith("http://127.0.0.1:" + server.port() + "/"));
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8));
		assertTrue(link.find());
		CommonUtils.shareBitmap = null;
		// WebView does not render under Robolectric: the tap on the link reaches the app's client as on a phone.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
		assertEquals(link.group(1), shadow.getLastLoadedUrl());
		View shareButton = favorable.findViewById(R.id.title_right_button);
		assertEquals(View.VISIBLE, shareButton.getVisibility());
		waitUntil(() -> CommonUtils.shareBitmap != null);
		click(favorable, R.id.title_right_button);
		Activity weChat = next(favorable);
		waitUntil(weChat::isFinishing);
		assertEquals("微信分享成功，获得5.00元奖励", ShadowToast.getTextOfLatestToast());
		assertEquals("7", server.shares.get(server.shares.size() - 1).getString("shareid"));
		shadow.setCanGoBack(true);
		back(favorable);
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(View.GONE, shareButton.getVisibility());
		back(favorable);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals("确定退出随行议吗?", ((TextView) shown.get(shown.size() - 1).findViewById(R.id.tv_content)).getText().toString());
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
