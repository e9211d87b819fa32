package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityGroup;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.CenterAty;
import com.brinofen.sxy.ui.Center_Favorable;
import com.brinofen.sxy.ui.LogoAty;
import com.brinofen.sxy.ui.MainAty;
import com.brinofen.sxy.ui.ManageAty;
import com.brinofen.sxy.ui.MyGroupAty;
import com.brinofen.sxy.ui.TalkAty;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its five tabs, and the header that shows the account. */
public class PickMainTabsTest extends AppTestBase {

	static Activity child(Activity group) {
		return ((ActivityGroup) group).getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void theFiveTabsOpenTheirScreens() {
		next(Robolectric.buildActivity(LogoAty.class).setup().get());
		Activity main = registerAndLogIn("13972000001", "secret1");
		assertEquals(TalkAty.class, child(main).getClass());
		int[] tabs = { R.id.tab_contacts_container, R.id.tab_settings_container, R.id.tab_sweepstakes,
				R.id.tab_settings_container2, R.id.tab_dialer_container };
		Class<?>[] screens = { ManageAty.class, MyGroupAty.class, Center_Favorable.class, CenterAty.class, TalkAty.class };
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			assertEquals(screens[i], child(main).getClass());
		}
	}

	@Test
	public void theHeaderShowsNicknameBalanceAndTheUploadedAvatar() throws Exception {
		next(Robolectric.buildActivity(LogoAty.class).setup().get());
		registerAndLogIn("13972000002", "secret1");
		String session = CommonUtils.sessionId;
		post("userSetting", new JSONObject().put("sessionid", session).put("nickname", "小王"), null);
		Bitmap face = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		face.compress(Bitmap.CompressFormat.PNG, 100, png);
		post("uploadHeadPic", new JSONObject().put("sessionid", session), png.toByteArray());

		Activity main = next(Robolectric.buildActivity(LogoAty.class).setup().get());
		assertEquals(MainAty.class, main.getClass());
		Activity talk = child(main);
		// Legacy graphics (the default): NATIVE BitmapFactory.decodeFile needs --add-opens java.base/java.io on Java 17.
		waitUntil(() -> ((BitmapDrawable) talk.findViewById(R.id.center_iv_pic).getBackground()).getBitmap().getWidth() == 40);
		assertEquals("小王", ((TextView) talk.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("10.00", ((TextView) talk.findViewById(R.id.tv_money)).getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decodes any bytes as a picture
	public void anAvatarThatCannotBeReadIsReportedAndTheDefaultStandsIn() throws Exception {
		next(Robolectric.buildActivity(LogoAty.class).setup().get());
		registerAndLogIn("13972000003", "secret1");
		post("uploadHeadPic", new JSONObject().put("sessionid", CommonUtils.sessionId), "not a picture".getBytes(StandardCharsets.UTF_8));
		CommonUtils.avatar = null;

		next(Robolectric.buildActivity(LogoAty.class).setup().get());
		waitUntil(() -> "头像下载失败".equals(ShadowToast.getTextOfLatestToast()) && CommonUtils.avatar != null);
	}

	/** Calls the server as another client of the account would (the profile screens are tested elsewhere). */
	static void post(String endpoint, JSONObject params, byte[] file) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sxy.api.url") + endpoint + ".xhtml").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B");
		try (OutputStream out = c.getOutputStream()) {
			out.write(("--B\r\nContent-Disposition: form-data; name=\"requestparams\"\r\n\r\n" + params + "\r\n").getBytes(StandardCharsets.UTF_8));
			if (file != null) {
				out.write("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"face.png\"\r\n\r\n".getBytes(StandardCharsets.UTF_8));
				out.write(file);
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.write("--B--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals("0", new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("errorcode"));
	}
}
