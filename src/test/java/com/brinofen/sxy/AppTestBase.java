package com.brinofen.sxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.ui.RegisterAty;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in on this machine: the app's server
 * setting (system property sxy.api.url) points at it before the app's classes load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static StubServer server;

	@Before
	public void pointAppAtServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("sxy.api.url", "http://127.0.0.1:" + server.port() + "/v1.0/");
		}
	}

	/** Calls the server stand-in in the logged-in user's session, as another client of the account would. */
	static JSONObject post(String endpoint, JSONObject q) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1.0/" + endpoint + ".xhtml").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("requestparams=" + URLEncoder.encode(q.put("sessionid", CommonUtils.sessionId).toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/**
	 * A new user registers through the register screen (SMS code read off the server stand-in's
	 * console record) and lands, logged in, on the screen registration opens: the main screen.
	 */
	public static Activity registerAndLogIn(String phone, String password) {
		Activity register = Robolectric.buildActivity(RegisterAty.class).setup().get();
		type(register, R.id.regist_edit_mytelnum, phone);
		type(register, R.id.regist_edit_psw, password);
		click(register, R.id.getnote);
		waitUntil(() -> server.sms(phone) != null);
		String sms = server.sms(phone);
		type(register, R.id.regist_edit_note, sms.substring(sms.length() - 6));
		((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
		click(register, R.id.okregist);
		return next(register);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper (and so the app's request callbacks) until the condition holds; the
	 * looper's clock moves on 50 ms a round, so delayed steps (a splash, a countdown) come due.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Waits for the activity to start another of the app's screens and launches it the way the system
	 * would; system screens it starts on the way (the permission prompt) are passed over.
	 */
	public static Activity next(Activity from) {
		Intent[] started = new Intent[1];
		waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
		return launch(started[0]);
	}

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The result a finished screen set goes back to the screen that asked for it, as the system does. */
	public static void returnResult(Activity requester, Activity done) {
		if (requester.getParent() == null) {
			shadowOf(requester).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		} else { // host limit: Robolectric hands a tab's result to the tab host, not on to the tab as ActivityGroup does
			ReflectionHelpers.callInstanceMethod(Activity.class, requester, "onActivityResult", ClassParameter.from(int.class, 0),
					ClassParameter.from(int.class, shadowOf(done).getResultCode()), ClassParameter.from(Intent.class, shadowOf(done).getResultIntent()));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
