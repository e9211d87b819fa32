package com.brinofen.sxy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brinofen.sxy.ui.GuideNewAty;
import com.brinofen.sxy.ui.LogoAty;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The start: launches LogoAty as a phone would, against the server that -Dsxy.api.url names or, when
 * none is given, a server stand-in started here; follows the screens it opens by itself and reports
 * the one it rests on, with a screenshot. On a fresh install that is the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void startReachesTheFirstScreen() throws Exception {
		if (System.getProperty("sxy.api.url") == null) {
			System.setProperty("sxy.api.url", "http://127.0.0.1:" + StubServer.start(0).port() + "/v1.0/");
		}
		Activity screen = Robolectric.buildActivity(LogoAty.class).setup().get();
		try {
			screen = AppTestBase.next(screen);
		} catch (AssertionError opensNoOther) {
			// the start rests on the launcher itself (e.g. its no-network dialog)
		}
		View root = screen.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SCREEN: " + screen.getClass().getName());
		System.out.println("TEXTS: " + AppTestBase.visibleTexts(root));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("DIALOG: " + AppTestBase.visibleTexts(dialog.getWindow().getDecorView()));
		}
		System.out.println("SCREENSHOT: " + file);
		assertEquals(GuideNewAty.class, screen.getClass());
	}
}
