package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brinofen.sxy.http.NetworkStateService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Background jobs: usage records reach the server; losing the network shows the app's message. */
public class BackgroundTest extends AppTestBase {

	@Test
	public void usageRecordReachesTheServerWithItsCollectId() {
		Activity center = AccountLoginTest.center(registerAndLogIn("13911000201", "secret201"));
		int before = server.actions.size();
		click(center, R.id.center_btn_fixpsd);
		waitUntil(() -> server.actions.size() > before);
		JSONObject action = server.actions.get(before);
		assertEquals(center.getString(R.string.CAXGMM), action.optString("collect_id"));
		assertEquals("13911000201", action.optString("operate"));
	}

	@Test
	public void losingTheNetworkShowsTheMessageWhileTheGroupTabRunsItsService() {
		Activity main = registerAndLogIn("13911000202", "secret202");
		Activity talk = PickMainTabsTest.child(main);
		click(talk, R.id.rbtn_qunzu);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NetworkStateService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(NetworkStateService.class, started).create();
		AccountStartupTest.offline();
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitUntil(() -> "网络异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
