package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.webkit.WebView;

import com.brinofen.sxy.ui.GuideNewAty;
import com.brinofen.sxy.ui.LogoAty;
import com.brinofen.sxy.ui.MainAty;
import com.brinofen.sxy.ui.RegisterAty;
import com.brinofen.sxy.ui.SweepstakesAty;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

/** Start-up from LogoAty: permissions, network check, update check, first start, guide, event splash, auto-login. */
public class AccountStartupTest extends AppTestBase {

	static Activity start() {
		return Robolectric.buildActivity(LogoAty.class).setup().get();
	}

	@Test
	public void firstStartAsksPermissionsActivatesSavesCallInNumberAndGuidesToRegistration() {
		server.hasEvent = "1";
		int devices = server.devices.size();
		Activity logo = start();
		assertTrue(Arrays.asList(shadowOf(logo).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.READ_CONTACTS));
		Activity guide = next(logo);
		assertEquals(GuideNewAty.class, guide.getClass());
		waitUntil(() -> server.devices.size() > devices);
		assertEquals("Android", server.devices.get(devices).optString("mobile_oa"));
		assertTrue(shadowOf(logo.getContentResolver()).getContentProviderOperations("com.android.contacts").toString()
				.contains("data1=01055500000"));
		click(guide, R.id.btn);
		assertEquals(RegisterAty.class, next(guide).getClass());
	}

	@Test
	public void eventSplashFromTheGuideLeadsToRegistration() {
		server.hasEvent = "0";
		try {
			Activity guide = next(start());
			click(guide, R.id.btn);
			Activity splash = next(guide);
			assertEquals(SweepstakesAty.class, splash.getClass());
			loadPage(splash);
			assertEquals(RegisterAty.class, next(splash).getClass());
		} finally {
			server.hasEvent = "1";
		}
	}

	@Test
	public void nextStartLogsInFromTheSavedAccount() {
		registerAndLogIn("13911000001", "secret1");
		Activity main = next(start());
		assertEquals(MainAty.class, main.getClass());
	}

	@Test
	public void nextStartWithAnEventShowsTheSplashThenLogsIn() {
		registerAndLogIn("13911000002", "secret2");
		server.hasEvent = "0";
		try {
			Activity splash = next(start());
			assertEquals(SweepstakesAty.class, splash.getClass());
			loadPage(splash);
			assertEquals(MainAty.class, next(splash).getClass());
		} finally {
			server.hasEvent = "1";
		}
	}

	@Test
	public void noNetworkShowsTheDialogAndExits() {
		offline();
		Activity logo = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("网络异常，请稍后重试！"));
		dialog.findViewById(R.id.btn_back).performClick();
		assertTrue(logo.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void optionalUpdateDeclinedGoesOnAcceptedDownloadsWithProgress() {
		server.version = "2.1.0";
		try {
			Activity logo = start();
			Dialog offer = updateOffer();
			assertTrue(visibleTexts(offer.getWindow().getDecorView()).contains("新版本 2.1.0"));
			offer.findViewById(R.id.btn_back).performClick();
			assertEquals(GuideNewAty.class, next(logo).getClass());

			logo = start();
			NotificationManager nm = (NotificationManager) logo.getSystemService(Context.NOTIFICATION_SERVICE);
			File apk = new File(Environment.getExternalStorageDirectory(), "suixingyi/sxy-2.1.0.apk");
			synchronized (server) { // holds the server's answer so the download is seen under way
				updateOffer().findViewById(R.id.btn_ok).performClick();
				assertTrue(logo.isFinishing());
				waitUntil(() -> shadowOf(nm).getNotification(1) != null);
				assertTrue(shadowOf(nm).getNotification(1).tickerText.toString().endsWith("更新"));
			}
			// the served package is not signed with the app's key: it is dropped, not offered for install
			waitUntil(() -> shadowOf(nm).getNotification(1) == null && !apk.exists());
		} finally {
			server.version = "2.0.1";
		}
	}

	@Test
	public void forcedUpdateDeclinedExits() {
		server.version = "3.0.0";
		try {
			Activity logo = start();
			updateOffer().findViewById(R.id.btn_back).performClick();
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			assertTrue(logo.isFinishing());
		} finally {
			server.version = "2.0.1";
		}
	}

	// Robolectric loads no web page: the page's load callback is run as the WebView would.
	static void loadPage(Activity splash) {
		WebView web = (WebView) splash.findViewById(R.id.webview);
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
					NetworkInfo.State.DISCONNECTED));
		}
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static Dialog updateOffer() {
		Dialog[] d = new Dialog[1];
		waitUntil(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(R.id.btn_ok) != null);
		assertNotNull(d[0]);
		return d[0];
	}
}
