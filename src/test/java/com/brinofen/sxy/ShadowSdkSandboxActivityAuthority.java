package com.brinofen.sxy;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: on SDK 35 the framework asks this with the ActivityThread's system context, which
 * Robolectric never makes, so LocalActivityManager (the app's tab hosts) would fail. No intent of
 * this app is an SDK-sandbox activity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
